/*
 * Shows a non-cancelable consent banner pinned to the bottom of the screen and records whether
 * analytics tagging is accepted or refused. onCreateDialog configures a bare Dialog window and
 * fetches the preferences helper. onCreateView inflates the banner and builds its description
 * text. onStart wires both buttons to one click listener, which onStop releases. Accept turns
 * tagging on, logs a click event and dismisses; refuse turns tagging off and dismisses without an
 * event, while an optional link in the description logs its own event and opens a web page.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.utilities.GDPRPreferencesManager;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

public class GDPRDialogFragment extends BaseDialogFragment {

    public static final String TAG = "GDPRDialogFragment";
    private TextView btnValidate;
    private TextView btnRefuse;
    private TextView txtDescription;
    private View.OnClickListener onClickListener;
    private SharedPreferencesHelper sharedPreferencesHelper;

    public static GDPRDialogFragment newInstance() {
        return new GDPRDialogFragment();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content only; DialogFragment replaces it with the view returned by
        // onCreateView.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        // The window has no dim and a transparent background, spans the full width, wraps its
        // height and is pinned to the bottom edge. The banner therefore sits over the screen
        // instead of appearing as a centred box.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Fragment-level flag: back presses cannot dismiss the banner, so the user has to pick
        // accept or refuse.
        setCancelable(false);

        // Kept for onLearnMoreGTM. onCreateDialog runs before onCreateView, so the helper is set
        // before the link can be tapped.
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getContext());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_gdpr, container, false);
        // Views must be looked up before initTextDescriptionGDPR, which writes into
        // txtDescription.
        findViewById(view);
        initTextDescriptionGDPR();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuilt on each start and dispatched by view id, so both buttons share one instance.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_validate) {
                    onClickGDPRAccept();
                } else if (v.getId() == R.id.btn_refuse){
                    onClickGDPRRefuse();
                }
            }
        };

        // Must follow the assignment above; otherwise null would be set as the buttons' listener.
        setListener();

    }

    private void findViewById(View view) {
        btnValidate = (TextView) view.findViewById(R.id.btn_validate);
        // For the variant selected by the inherited brand check, the accept label gets a trailing
        // arrow icon and is underlined across its full length.
        if (isCitroen()) {
            btnValidate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_modifier_right_arrow, 0);
            String string = btnValidate.getText().toString();
            SpannableString spanString = new SpannableString(string);
            spanString.setSpan(new UnderlineSpan(), 0,string.length(), 0);
            btnValidate.setText(spanString);
        }
        btnRefuse = (TextView) view.findViewById(R.id.btn_refuse);
        txtDescription = (TextView) view.findViewById(R.id.txt_description);
    }

    private void setListener() {
        btnValidate.setOnClickListener(onClickListener);
        btnRefuse.setOnClickListener(onClickListener);
    }

    private void onClickGDPRAccept() {
        GDPRPreferencesManager.setTaggingEnabled(getContext(), true);
        // Only acceptance is logged; refusing sends no event.
        pushClickEvent("ANALYTICS_CONSENT", "CLICK_ACCEPT_BUTTON", "ACCEPT_CONSENT", "");
        dismiss();
    }

    private void onClickGDPRRefuse(){
        GDPRPreferencesManager.setTaggingEnabled(getContext(), false);
        dismiss();
    }

    private void initTextDescriptionGDPR() {
        final String template = getString(R.string.GA_Explicit_Consent_Text);
        // Without a %1$s placeholder, the raw string is shown and no link is built.
        if (!template.contains("%1$s")) {
            txtDescription.setText(getString(R.string.GA_Explicit_Consent_Text));
        } else {
            ClickableSpan learnMoreClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    onLearnMoreGTM();
                }
            };


            String moreText = getString(R.string.GA_Explicit_Consent_Text_link);
            String learnMoreText = getString(R.string.GA_Explicit_Consent_Text, moreText);
            SpannableStringBuilder spannable = new SpannableStringBuilder(learnMoreText);
            // The span covers only the inserted link text. For example, "Read %1$s" with "more"
            // gives "Read more", spanning 5 to 9; in "See %1$s today" the " today" stays plain.
            int spanStart = learnMoreText.indexOf(moreText);
            // indexOf returns the first match. If the link text also occurs earlier in the
            // sentence, both the clickable span and the colour span land on that earlier
            // occurrence.
            int spanEnd = spanStart + moreText.length();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link outside the span.
            spannable.setSpan(learnMoreClickableSpan,
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isCitroen()) {
                // Colours the same range as the clickable span; recomputing the start with indexOf
                // gives the same value as spanStart.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_color_2)),
                        learnMoreText.indexOf(moreText),
                        spanEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            txtDescription.setText(spannable);
            // LinkMovementMethod routes taps to the ClickableSpan; without it, the link text would
            // not react.
            txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Logs the more-info event, then opens WebviewSimpleActivity. It passes the consent menu title
     * under arg_title and the URL from getCookiePrivacyUrl under arg_url.
     */
    private void onLearnMoreGTM(){
        pushClickEvent("ANALYTICS_CONSENT", "CLICK_MOREINFO_BUTTON", "OPEN_INFO_CONSENT", "");
        Intent intent = new Intent(getContext(), WebviewSimpleActivity.class);
        intent.putExtra("arg_title", getString(R.string.GA_Consent_Menu_Title));
        intent.putExtra("arg_url", sharedPreferencesHelper.getCookiePrivacyUrl());
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops only the field reference. The buttons keep the old listener until onStart attaches
        // a fresh one.
        onClickListener = null;
    }
}
