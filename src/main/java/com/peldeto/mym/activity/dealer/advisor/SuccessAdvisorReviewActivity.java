/*
 * Shows a success screen after an advisor review, reusing the mail-activation success layout with
 * its own title, and closes when its button is tapped.
 */
package com.peldeto.mym.activity.dealer.advisor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class SuccessAdvisorReviewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_mail_activation);

        TextView tv = (TextView) findViewById(androidx.media.R.id.title);
        tv.setText(R.string.Advisor_Review_Success_Title);
        // The button's only action is to close this screen.
        Button btn = (Button) findViewById(com.peldeto.mym.myopel.R.id.btnValidate);
        btn.setOnClickListener(view -> finish());
    }
}
