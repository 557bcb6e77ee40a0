/*
 * Single attachment row showing a file name and a status area that holds either a progress bar or
 * an icon. Callers set the name and switch among the StatusMode values as an upload proceeds. They
 * can also show the divider and attach a click handler to the status icon. It has no AttributeSet
 * constructor, so it is built only in code.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.peldeto.mym.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemAttachmentView extends LinearLayout {

    /**
     * Status codes accepted by setStatusMode; a value outside them falls to the default branch,
     * which hides both the icon and the progress bar.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_UPLOAD = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_CLOSE = 4;

    private Context ctx;

    private TextView tvFileName;
    private ImageView ivState;
    private ProgressBar progressBar;
    private View divider;

    public ItemAttachmentView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        ctx = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_attachment, this, true);
        setOrientation(LinearLayout.VERTICAL);
        findViewById();
    }

    private void findViewById() {
        divider = findViewById(com.peldeto.mym.myopel.R.id.divider1);
        tvFileName = findViewById(R.id.tv_filename);
        ivState = findViewById(R.id.iv_status);
        progressBar = findViewById(R.id.progress_bar);
    }

    public void setFileName(String fileName) {
        tvFileName.setText(fileName);
    }

    /**
     * Each status sets both widgets, so the previous status leaves no trace. Upload shows only the
     * progress bar; done, error and close each show their own icon. Close hides the progress bar
     * with INVISIBLE and so keeps its space, while done and error remove it with GONE.
     */
    public void setStatusMode(@StatusMode int statusMode) {
        switch (statusMode) {
            case STATUS_UPLOAD:
                // INVISIBLE keeps the icon's space, so the row does not shift while uploading.
                ivState.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);
                break;
            case STATUS_DONE:
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.drawable.header_valider);
                progressBar.setVisibility(GONE);
                break;
            case STATUS_ERROR:
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.drawable.icon_alert_small);
                progressBar.setVisibility(GONE);
                break;
            case STATUS_CLOSE:
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.drawable.header_fermer);
                progressBar.setVisibility(INVISIBLE);
                break;
            default:
                ivState.setVisibility(INVISIBLE);
                progressBar.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * Nothing in this class hides the divider again; apart from this call, its visibility comes
     * from the layout.
     */
    public void displayDivider(){
        divider.setVisibility(VISIBLE);
    }

    /**
     * Only sets the listener on the status icon, so the caller's listener must do the removal. It
     * fires whichever icon the current status shows.
     */
    public void removeFile(OnClickListener onClickListener) {
        ivState.setOnClickListener(onClickListener);
    }

    /**
     * With source retention, the annotation exists only for compile-time checks of setStatusMode
     * arguments.
     */
    @IntDef({STATUS_NONE, STATUS_UPLOAD, STATUS_DONE, STATUS_ERROR, STATUS_CLOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusMode{
    }
}
