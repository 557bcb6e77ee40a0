/*
 * Shows the confirmation screen after a contact form is sent, with the user's email coloured
 * inside the success text, and passes the OK tap to the hosting activity. In onCreateView, the
 * views are found and the click listener field is attached to the button. On first creation that
 * field is still null, so the button does nothing until onStart. The message is then filled in and
 * a screen event is logged. onStart checks that the host implements
 * SendFormSuccesFragmentListener, builds the real click listener and attaches it again. onStop
 * clears only the field, and onDetach drops the activity reference.
 */
package com.peldeto.mym.activity.rlc;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

/**
 * Fragment that expects its host activity to implement SendFormSuccesFragmentListener; any other
 * host makes onStart throw.
 */
public class UploadAttachmentSuccessFragment extends BaseFragment {

    /**
     * Listener notified when the user confirms.
     */
    private SendFormSuccesFragmentListener sendFormSuccesFragmentListener;
    /**
     * on click listener for the buttons.
     */
    private View.OnClickListener onClickListener;
    private TextView btnOk;
    private TextView tvMsgSuccess;


    /**
     * @return a new instance of UploadAttachmentSuccessFragment
     */
    public static UploadAttachmentSuccessFragment newInstance
            () {
        return new UploadAttachmentSuccessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_upload_attachment_success, container, false);

        // Runs before setListener and initView, because both read the button and message fields
        // that are assigned here.
        findViewById(rootView);
        setListener();
        initView();
        // Logged on every view creation, including when the view is rebuilt after returning from
        // the back stack.
        pushOpenScreenEvent("CONTACT_FORM_SUCCESS", "");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Make sure that container activity implement the callback interface
        if (getActivity() instanceof SendFormSuccesFragmentListener) {
            // Rebound on each onStart because onDetach sets it back to null.
            sendFormSuccesFragmentListener = (SendFormSuccesFragmentListener) getActivity();
        } else {
            // Fails fast with a RuntimeException instead of leaving a null listener for the OK tap
            // to call.
            throw new RuntimeException(getActivity().toString()
                    + " must implement ContactSupportFragmentListener");
        }
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == com.peldeto.mym.myopel.R.id.btn_ok) {
                    sendFormSuccesFragmentListener.onActionOk();
                }
            }
        };
        // Reattaches the button so it uses the listener created just above, replacing the null one
        // set during onCreateView.
        setListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the fragment does not keep a detached activity alive.
        sendFormSuccesFragmentListener = null;
    }

    /*************************************************************************/
    /************************* Initialize view elements  *********************/
    /*************************************************************************/

    /**
     * Find views.
     * @param rootView the rootview
     */
    private void findViewById(final View rootView) {

        btnOk = (TextView) rootView.findViewById(com.peldeto.mym.myopel.R.id.btn_ok);
        tvMsgSuccess = (TextView) rootView.findViewById(com.peldeto.mym.myopel.R.id.msg_success);
    }

    /**
     * set listener.
     */
    private void setListener() {
        btnOk.setOnClickListener(onClickListener);
    }

    /**
     * init view contents.
     */
    private void initView() {
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(getContext());
        btnOk.setEnabled(true);
        String userEmail = getUserEmail();
        String labelMsg = getString(R.string.RLC_ContactForm_ConfirmationPage_Success_Text, userEmail);

        // The span covers the last userEmail.length() characters of the formatted text, so only
        // the email is coloured when the string resource ends with it; e.g. a 20-character message
        // with a 9-character email gives a span from 11 to 20.
        int index = labelMsg.length() - userEmail.length();
        SpannableString output = new SpannableString(labelMsg);
        final ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.spanMail));
        output.setSpan(fcsRed,
                index, labelMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A contact source of "non-care" hides the message entirely; any other value shows the
        // coloured text.
        if (prefs.getContactFrom().equals("non-care")) {
            tvMsgSuccess.setVisibility(View.GONE);
        } else {
            tvMsgSuccess.setVisibility(View.VISIBLE);
            tvMsgSuccess.setText(output);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The button still holds the listener object it was given, so only the field is cleared
        // here.
        onClickListener = null;
    }

    /**
     * Callback the host activity implements to react when the user confirms the success screen.
     */
    public interface SendFormSuccesFragmentListener {
        /**
         * on action ok.
         */
        void onActionOk();
    }
}
