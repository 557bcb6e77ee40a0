/*
 * Shows text in which chosen parts act as underlined, colored links, each reporting its index to a
 * listener when tapped. A setTextView overload builds the plain text and records the start, end
 * and link index of each part in InfoLink objects. It also fills mTabClickableSpanCustom with one
 * span per link, and then setSpannable attaches each span over its range. Listeners are attached
 * to those spans by index, so they must be set again after each setTextView call, because every
 * call replaces the span array.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.peldeto.mym.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vue qui affiche un texte avec pour la clé : soit %1s soit n°string%s
 * Remplace la clé par une valeur quelconque. La proportion à remplacer est affichée en lien.
 *
 * @Param : int id de la chaine à afficher, String valeurs à remplacer au fur et à mesure
 */
public class TextLinkView extends CustomTextView {
    /**
     * Matches positional placeholders such as %1$s; the digits are ignored, so values fill the
     * placeholders in the order they appear.
     */
    private static String REGEX = "%[0-9]*\\$s"; // Clé pour remplacer la valeur dans le texte
    private Context mCtx;
    private Resources mRes;
    private ClickableSpanCustom[] mTabClickableSpanCustom;
    private int mColorLink;
    private int mColorText;

    public TextLinkView(Context context) {
        super(context);
        initView(context);
    }

    public TextLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(attrs);
    }

    private void initView(Context ctx) {
        mCtx = ctx;
        mRes = mCtx.getResources();
    }

    private void initAttrs(AttributeSet set) {
        // Styleable index 1 holds the text color resource, index 0 the link color resource and
        // index 2 an initial message; a missing entry gives -1 or null.
        TypedArray ta = mCtx.getTheme().obtainStyledAttributes(set, R.styleable.TextLinkView, 0, 0);
        try {
            mColorText = ta.getResourceId(1, -1);
            if (mColorText != -1) {
                setTextColor(mRes.getColor(mColorText));
            } else {
                mColorLink = mRes.getColor(android.R.color.black);
            }
            mColorLink = ta.getResourceId(0, -1);
            if (mColorLink != -1) {
                mColorLink = mRes.getColor(mColorLink);
            } else {
                // Links fall back to black when no link color is given.
                mColorLink = mRes.getColor(android.R.color.black);
            }
            String message = ta.getString(2);
            if (message != null) {
                setTextView(message);
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * Met le texte sans lien cliquable
     */
    public void setTextWithoutLink(String message) {
        setText(message);
    }

    /**
     * Set le texte en faisant toute la chaine comme cliquable
     */
    public void setTextView(String message) {
        List<InfoLink> infoLinks = new ArrayList<>();
        // The whole message becomes a single link with index 0.
        mTabClickableSpanCustom = new ClickableSpanCustom[1];
        ClickableSpanCustom clickableSpan = new ClickableSpanCustom(mColorLink, 0);
        mTabClickableSpanCustom[0] = clickableSpan;
        InfoLink info = new InfoLink(0, 0, message.length());
        infoLinks.add(info);
        setSpannable(message, infoLinks);
    }

    /**
     * Set une partie du texte cliquable et la valeur à placer à la place de %1s
     */
    public void setTextView(int message, String... vals) {
        List<InfoLink> infoLinks = new ArrayList<>();
        mTabClickableSpanCustom = new ClickableSpanCustom[vals.length];
        String text = "";
        if (mCtx.getString(message).contains("%1")) {
            // Splits the text around its placeholders and rebuilds it, appending each value after
            // its leading segment and recording where the value lands. For "Accept %1$s and %2$s."
            // with "terms" and "privacy", the segments are "Accept ", " and " and "."; the links
            // cover 7..12 and 17..24, and the "." is appended after the loop. There must be at
            // least as many segments as values.
            String[] values = mCtx.getString(message).split(REGEX);
            for (int i = 0; i < vals.length; i++) {
                InfoLink info = new InfoLink(i);
                text += values[i];
                info.setStart(text.length());
                text += vals[i];
                info.setEnd(text.length());
                infoLinks.add(info);
                ClickableSpanCustom clickableSpan = new ClickableSpanCustom(mColorLink, i);
                mTabClickableSpanCustom[i] = clickableSpan;
            }
            // String.split drops a trailing empty segment, so when the text ends with a
            // placeholder there is nothing left to append.
            if (values.length > vals.length) {
                text += values[values.length-1];
            }
        } else {
            // Without a placeholder, the first value is appended after a space and is the only
            // link, so vals must hold at least one value.
            text = mCtx.getString(message) + " ";
            InfoLink info = new InfoLink();
            info.setStart(text.length());
            text += vals[0];
            info.setEnd(text.length());
            infoLinks.add(info);
            ClickableSpanCustom clickableSpan = new ClickableSpanCustom(mColorLink, 0);
            mTabClickableSpanCustom[0] = clickableSpan;
        }
        setSpannable(text, infoLinks);
    }

    private void setSpannable(String text, List<InfoLink> infoLinks) {
        SpannableString spans = new SpannableString(text);
        for (InfoLink info : infoLinks) {
            spans.setSpan(mTabClickableSpanCustom[info.getPosition()], info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spans);
        // LinkMovementMethod makes the spans respond to taps, and the transparent highlight hides
        // the pressed-link background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnClickableSpanListener(int pos, OnClickableSpanListener listener) {
        if (mTabClickableSpanCustom != null) {
            // pos must be a valid link index for the text set last.
            ClickableSpanCustom clickableSpan = mTabClickableSpanCustom[pos];
            if (clickableSpan != null) {
                clickableSpan.setOnClickableSpanListener(listener);
            }
        }
    }

    public void setOnClickableSpanListener(OnClickableSpanListener listener) {
        setOnClickableSpanListener(0, listener);
    }

    /**
     * Holds the character range [start, end) of one link and the index of its span in
     * mTabClickableSpanCustom; the no-argument form keeps index 0.
     */
    private class InfoLink {
        private int start;
        private int end;
        private int position = 0;

        InfoLink() {

        }

        InfoLink(int pos) {
            position = pos;
        }

        InfoLink(int pos, int start, int end) {
            this.start = start;
            this.end = end;
            position = pos;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public int getPosition() {
            return position;
        }

        public void setStart(int pStart) {
            start = pStart;
        }

        public void setEnd(int pEnd) {
            end = pEnd;
        }

        public void setPosition(int pPos) {
            position = pPos;
        }
    }

    public class ClickableSpanCustom extends ClickableSpan {
        private int mIdColor;
        private int mPos;
        private OnClickableSpanListener mListener;

        public ClickableSpanCustom(int idColor, int pos) {
            super();
            mIdColor = idColor;
            mPos = pos;
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onClickTextLink(TextLinkView.this, mPos);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // mIdColor holds a color that is already resolved, taken from mColorLink.
            ds.setColor(mIdColor);
            ds.setUnderlineText(true);
        }

        public void setOnClickableSpanListener(OnClickableSpanListener listener) {
            mListener = listener;
        }
    }

    public interface OnClickableSpanListener {
        void onClickTextLink(TextLinkView view, int position);
    }
}
