/*
 * Shows a card with an optional icon, title, message and up to two action buttons. Values are read
 * from the fragment arguments in onCreate, views are bound in onCreateView and filled by initView
 * from onViewCreated. updateView replaces the values and fills the views again. A click listener
 * is built in onStart and dropped in onStop; each click pushes a tracking event and then calls the
 * subclass's handler for that button.
 */
package com.peldeto.mym.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeto.mym.R;

@Deprecated
public abstract class BaseRouteFragment extends BaseFragment {
    protected TextView tvMessage;
    protected Button btnAction1;
    protected String message;
    private View.OnClickListener onClickListener;
    private TextView tvTitle;
    private ImageView ivIcon;
    private Button btnAction2;
    private int idIcon;
    private String title;
    private String action1Label;
    private String action2Label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments() must be non-null here, so callers have to set arguments before the
        // fragment is created. A missing icon key yields 0, which initView reads as "no icon".
        idIcon = args.getInt("ARG_ID_ICON");
        title = args.getString("ARG_TITLE");
        message = args.getString("ARG_MESSAGE");
        action1Label = args.getString("ARG_ACTION_1");
        action2Label = args.getString("ARG_ACTION_2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.fragment_base_route, container, false);
        findViewById(vg);

        return vg;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Both initView and setListener use these fields, so this has to run first; onCreateView calls
     * it, so the views are bound before onViewCreated.
     */
    protected void findViewById(View vg) {
        ivIcon = vg.findViewById(R.id.iv_icon);
        tvTitle = vg.findViewById(R.id.tv_title);
        tvMessage = vg.findViewById(R.id.tv_message);
        btnAction1 = vg.findViewById(R.id.btn_action_1);
        btnAction2 = vg.findViewById(R.id.btn_action_2);
    }

    /**
     * Each element is shown only when its value is present. Icon 0 hides the image. A null title
     * or message hides its TextView, but an empty string stays visible with no text. Buttons are
     * hidden on a null or empty label, so action2Label "" makes btnAction2 GONE.
     */
    protected void initView() {
        if (idIcon != 0) {
            ivIcon.setImageResource(idIcon);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        if (title != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (message != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        if (action1Label != null && !action1Label.isEmpty()) {
            btnAction1.setText(action1Label);
            btnAction1.setVisibility(View.VISIBLE);
        } else {
            btnAction1.setVisibility(View.GONE);
        }
        if (action2Label != null && !action2Label.isEmpty()) {
            btnAction2.setText(action2Label);
            btnAction2.setVisibility(View.VISIBLE);
        } else {
            btnAction2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dispatches on the clicked view's id and pushes the tracking event before calling the
        // subclass handler. Ids other than the two buttons are ignored.
        onClickListener = view -> {
            int id = view.getId();
            if (id == R.id.btn_action_1) {
                pushClickEvent("SCAN_VIN_CLICK", "SCAN_VIN_CLICK", "SCAN_VIN_CLICK", "");
                onClickAction1();
            } else if (id == R.id.btn_action_2) {
                pushClickEvent("SCAN_VIN_CLICK_HELP", "SCAN_VIN_CLICK_HELP", "SCAN_VIN_CLICK_HELP", "");
                onClickAction2();

            }
        };
        // Must come after the listener is assigned, or both buttons would receive null.
        setListener();
    }

    protected void setListener() {
        btnAction1.setOnClickListener(onClickListener);
        btnAction2.setOnClickListener(onClickListener);
    }

    public abstract void onClickAction1();

    public abstract void onClickAction2();

    /**
     * The views must already be bound, because initView dereferences them; calling this before
     * onCreateView would fail on null fields.
     */
    public void updateView(int idIcon, String title, String message, String action1Label, String action2Label) {
        this.idIcon = idIcon;
        this.title = title;
        this.message = message;
        this.action1Label = action1Label;
        this.action2Label = action2Label;
        initView();
    }

    protected void setTitleColor(int colorId) {
        tvTitle.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart rebuilds the listener and attaches it again each time the fragment restarts.
        onClickListener = null;
    }
}
