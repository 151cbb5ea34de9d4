/*
 * Builds a prompt dialog from a fixed layout with a title, a content text, a cancel button, a
 * confirm button and an image close button. Builder collects texts, visibility flags, content
 * gravity and a callback through chained setters. Then create() inflates the layout, fills the
 * views and wires the clicks. The themed constructor that create() uses places the window near the
 * top of the screen. Cancel and confirm report to the callback before dismissing, while the image
 * button only dismisses.
 */
package com.elvatro.supplier.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatro.supplier.R;

public class DialogBase extends Dialog {

    public DialogBase(Context context) {
        super(context);
    }

    public DialogBase(Context context, int themeResId) {
        super(context, themeResId);
        // This sets top gravity and a vertical offset of 150dp, converted to pixels for this
        // context. The one-argument constructor keeps the default window placement.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;  // 此处可以设置dialog显示的位置
        params.y = DensityUtil.dip2px(context, 150);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
        private String mClose;
        private String mConfirm;
        private SetOnClickListener setOnClickListener;
        /**
         * The cancel button and its divider line start visible. The image close button starts
         * hidden, and the content is centered unless setmGravity changes it.
         */
        private boolean mCloseVisibility = true;
        private boolean mImagecloseVisibility;
        private int mGravity= Gravity.CENTER;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setmTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public Builder setmContent(String mContent) {
            this.mContent = mContent;
            return this;
        }

        public Builder setmClose(String mClose) {
            this.mClose = mClose;
            return this;
        }

        public Builder setmConfirm(String mConfirm) {
            this.mConfirm = mConfirm;
            return this;
        }

        public Builder setMImagecloseVisibility(boolean mImagecloseVisibility) {
            this.mImagecloseVisibility = mImagecloseVisibility;
            return this;
        }

        public Builder setmCloseVisibility(boolean mCloseVisibility) {
            this.mCloseVisibility = mCloseVisibility;
            return this;
        }

        public Builder setOnClickListener(SetOnClickListener setOnClickListener) {
            this.setOnClickListener = setOnClickListener;
            return this;
        }

        public Builder setmGravity(int mGravity) {
            this.mGravity = mGravity;
            return this;
        }

        /**
         * Builder fields are read only at this point, so setters called after create() do not
         * affect the returned dialog. Each call builds a new dialog and a new layout.
         */
        public DialogBase create() {
            // 此处可以套用任何一个你喜欢的dialog的style文件即可，
            final DialogBase dialog = new DialogBase(mContext, R.style.IOSDialog);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt, null);
            TextView mHint = layout.findViewById(R.id.tv_title);
            TextView mConent = layout.findViewById(R.id.tv_content);
            TextView mConfirm = layout.findViewById(R.id.tv_confirm);
            TextView mClose = layout.findViewById(R.id.tv_close);
            ImageView mImageClose = layout.findViewById(R.id.iv_close);
            View view_line = layout.findViewById(R.id.view_empty);
            dialog.setContentView(layout);

            mHint.setText(mTitle);
            mConent.setText(mContent);
            // Builder.this is needed because the local TextViews mClose and mConfirm shadow the
            // String fields with the same names.
            mClose.setText(Builder.this.mClose);
            mConfirm.setText(Builder.this.mConfirm);

            if (mImagecloseVisibility) {
                mImageClose.setVisibility(View.VISIBLE);
            } else {
                mImageClose.setVisibility(View.GONE);
            }

            // The divider view is shown and hidden together with the cancel button.
            if (mCloseVisibility) {
                mClose.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
            } else {
                mClose.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }

            //设置内容对齐方式
            mConent.setGravity(mGravity);

            // The cancel and confirm handlers call the listener without a null check, so a
            // listener must be set before either button can be clicked. The callback runs before
            // dismiss.
            mClose.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickListener.onCancel();
                    dialog.dismiss();
                }
            });
            // The image close button dismisses the dialog without calling either callback.
            mImageClose.setOnClickListener(v -> dialog.dismiss());
            mConfirm.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickListener.onConfim();
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        /**
         * onCancel is called by the cancel button and onConfim by the confirm button, each just
         * before the dialog is dismissed.
         */
        public interface SetOnClickListener {
            void onCancel();

            void onConfim();
        }
    }

}
