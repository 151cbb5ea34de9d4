/*
 * Builds dialogs on one Context. Most go through messageDialog, which inflates a shared layout at
 * 85% of the screen width with a title, a message and one or two buttons; each public method then
 * wires those buttons to its listener. The methods return the Dialog unshown, so the caller calls
 * show(); only initCustomTimePicker and selectTypeDialog show themselves. selectTypeDialog reports
 * through the listener stored by setDialogOnClickListener, so that setter must run first or a
 * confirm passes nothing on.
 */
package com.elvatro.supplier.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.model.SelectTypeShowBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the app's small dialogs: the first-run consent, tips, confirmations, the wallet and
 * withdrawal messages, a date picker and a bottom single-choice list.
 */
public class DialogUtil {

    public interface DialogFirstRunOnClickListener {
        void OnAgreeListener(Dialog dialog);

        void OnUserAgreementListener(Dialog dialog);

        void OnDisAgreeListener(Dialog dialog);
    }

    /**
     * Four values back from a dialog; what they hold is given at each method.
     */
    public interface DialogOnClickListener {
        void onClick(String s1, String s2, String s3, int position);
    }

    public interface DialogPositionListener {
        void onClick(int position);
    }

    public interface DialogFeedbackListener {
        void onClick(int position, String feedback);
    }

    /**
     * Used for layouts, strings and screen metrics; an Activity context is needed for a Dialog to
     * be shown.
     */
    private final Context context;
    /**
     * Shared by every selectTypeDialog call on this instance; setting it again also replaces it
     * for dialogs already open.
     */
    private DialogOnClickListener dialogOnClickListener;

    public DialogUtil(Context context) {
        this.context = context;
    }

    /**
     * A centred dialog from dialog_util_message. A null left text leaves one button.
     */
    private Dialog messageDialog(String title, String message, String left, String right) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_util_message);
        // For example, a 1080 px wide screen gives (int) 918.0 = 918 px, while the height follows
        // the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialog_util_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_util_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.dialog_util_right)).setText(right);
        // Both the left button and its divider are hidden, so only the right button shows.
        if (left == null) {
            dialog.findViewById(R.id.dialog_util_left).setVisibility(View.GONE);
            dialog.findViewById(R.id.dialog_util_divider).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_util_left)).setText(left);
        }
        return dialog;
    }

    private String string(int id) {
        return context.getString(id);
    }

    /**
     * An information dialog with one button that only closes it.
     */
    private Dialog infoDialog(String title, String message) {
        Dialog dialog = messageDialog(title, message, null, string(R.string.dialog_util_know));
        // Only closing is wired, so no caller hears when an info dialog is dismissed.
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * The privacy consent shown on first run; it can only be left through its buttons.
     */
    public Dialog firstRunDialog(DialogFirstRunOnClickListener listener) {
        Dialog dialog = messageDialog(string(R.string.dialog_util_tips), string(R.string.dialog_util_first_run_message),
                string(R.string.dialog_util_disagree), string(R.string.dialog_util_agree));
        // Not cancelable, so back and outside taps do nothing; the listener must dismiss the
        // dialog, which it receives in every callback.
        dialog.setCancelable(false);
        // Only this dialog makes the link view visible and gives it a listener.
        View link = dialog.findViewById(R.id.dialog_util_link);
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(v -> listener.OnUserAgreementListener(dialog));
        dialog.findViewById(R.id.dialog_util_left).setOnClickListener(v -> listener.OnDisAgreeListener(dialog));
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(v -> listener.OnAgreeListener(dialog));
        return dialog;
    }

    /**
     * Shown after the consent was declined: agree and continue, or decline again.
     */
    public Dialog firstRunDisAgreeDialog(DialogFirstRunOnClickListener listener) {
        Dialog dialog = messageDialog(string(R.string.dialog_util_tips), string(R.string.dialog_util_first_run_disagree_message),
                string(R.string.dialog_util_disagree_exit), string(R.string.dialog_util_agree_continue));
        // Like the first-run dialog, it waits for a button and reuses the same listener methods. A
        // listener shared by both dialogs can tell which one called only by the Dialog passed in.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.dialog_util_left).setOnClickListener(v -> listener.OnDisAgreeListener(dialog));
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(v -> listener.OnAgreeListener(dialog));
        return dialog;
    }

    public Dialog autonomyHometipsDialog() {
        return infoDialog(string(R.string.dialog_util_autonomy_home_tips_title), string(R.string.dialog_util_autonomy_home_tips));
    }

    public Dialog autonomyItemtipsDialog() {
        return infoDialog(string(R.string.dialog_util_autonomy_item_tips_title), string(R.string.dialog_util_autonomy_item_tips));
    }

    /**
     * Asks before a replenishment plan is cancelled. On confirm the listener gets the title, the
     * message, the button text and 1.
     */
    public Dialog clearReplenPlanDialog(DialogOnClickListener listener) {
        String title = string(R.string.dialog_util_replen_plan_title);
        String message = string(R.string.dialog_util_replen_plan_message);
        String confirm = string(R.string.dialog_util_confirm);
        Dialog dialog = messageDialog(title, message, string(R.string.dialog_util_cancel), confirm);
        dialog.findViewById(R.id.dialog_util_left).setOnClickListener(v -> dialog.dismiss());
        // Dismiss runs before the callback, so the listener sees this dialog already closed.
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(title, message, confirm, 1);
        });
        return dialog;
    }

    /**
     * A wallet state that only needs waiting, e.g. "正在激活中，" + "请耐心等待！".
     */
    public Dialog auH5ErrorDialog(String text) {
        // Plain concatenation adds no separator, so text must carry its own trailing punctuation.
        return infoDialog(string(R.string.dialog_util_tips), text + string(R.string.dialog_util_wait));
    }

    /**
     * The wallet account is not activated; the button goes on to the activation page.
     */
    public Dialog clearWithDrawalDialog(View.OnClickListener listener) {
        return actionDialog(string(R.string.dialog_util_withdrawal_message), string(R.string.dialog_util_activate), listener);
    }

    /**
     * The payment agreement is not signed; the button goes on to the activation page.
     */
    public Dialog clearWithDrawal2Dialog(View.OnClickListener listener) {
        return actionDialog(string(R.string.dialog_util_withdrawal2_message), string(R.string.dialog_util_sign), listener);
    }

    private Dialog actionDialog(String message, String action, View.OnClickListener listener) {
        Dialog dialog = messageDialog(string(R.string.dialog_util_tips), message, string(R.string.dialog_util_cancel), action);
        dialog.findViewById(R.id.dialog_util_left).setOnClickListener(v -> dialog.dismiss());
        // The caller's listener does not dismiss the dialog here, so it must close the dialog
        // itself if needed.
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(listener);
        return dialog;
    }

    /**
     * Asks to confirm {@code text}; on confirm the listener gets BUTTON_POSITIVE.
     */
    public Dialog clearFrozenDrawalDialog(String text, DialogInterface.OnClickListener listener) {
        Dialog dialog = messageDialog(string(R.string.dialog_util_tips), text,
                string(R.string.dialog_util_cancel), string(R.string.dialog_util_confirm));
        dialog.findViewById(R.id.dialog_util_left).setOnClickListener(v -> dialog.dismiss());
        // Confirm passes this dialog and BUTTON_POSITIVE but does not dismiss; cancel only
        // dismisses and never calls the listener.
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(
                v -> listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    /**
     * After a withdrawal: position 0 closes, position 1 withdraws again.
     */
    public Dialog clearDrawSuccessDialog(DialogPositionListener listener) {
        Dialog dialog = messageDialog(string(R.string.dialog_util_draw_success_title), string(R.string.dialog_util_draw_success_message),
                string(R.string.dialog_util_draw_close), string(R.string.dialog_util_draw_again));
        // Not cancelable, and neither button dismisses, so the listener must close the dialog for
        // both positions.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.dialog_util_left).setOnClickListener(v -> listener.onClick(0));
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(v -> listener.onClick(1));
        return dialog;
    }

    /**
     * A failed withdrawal with the server's message; the button gives position 0 and the message.
     */
    public Dialog clearDrawErrorDialog(String text, DialogFeedbackListener listener) {
        Dialog dialog = messageDialog(string(R.string.dialog_util_draw_error_title), text, null, string(R.string.dialog_util_know));
        dialog.setCancelable(false);
        // The same text that is shown is handed back, so the caller need not keep it; this dialog
        // is not dismissed here either.
        dialog.findViewById(R.id.dialog_util_right).setOnClickListener(v -> listener.onClick(0, text));
        return dialog;
    }

    /**
     * A date picker that writes the chosen date into {@code textView} as year/month/day parts
     * ("yyyy年MM月dd日" with all three), then calls the listener with that text.
     */
    public void initCustomTimePicker(TextView textView, boolean year, boolean month, boolean day, DialogOnClickListener listener) {
        // Each flag adds its part in order. For example, year and month only give "yyyy年MM月", so
        // 2024-05-20 shows as "2024年05月".
        final String pattern = (year ? "yyyy年" : "") + (month ? "MM月" : "") + (day ? "dd日" : "");
        Calendar now = Calendar.getInstance();
        // Opens on today's date; the dialog is shown here and is not returned.
        new DatePickerDialog(context, (view, y, m, d) -> {
            Calendar chosen = Calendar.getInstance();
            // DatePickerDialog's month is zero-based like Calendar's, so m is passed straight in.
            // The time of day keeps the current clock, which the pattern ignores.
            chosen.set(y, m, d);
            String text = new SimpleDateFormat(pattern).format(chosen.getTime());
            textView.setText(text);
            // Only the first value is used; the other two are empty and the position is 0.
            listener.onClick(text, "", "", 0);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The listener of {@link #selectTypeDialog}: it gets the chosen name, its value, the type given
     * to selectTypeDialog and the position.
     */
    public void setDialogOnClickListener(DialogOnClickListener listener) {
        this.dialogOnClickListener = listener;
    }

    /**
     * Shows a bottom sheet listing the items' names; confirm passes the chosen one on.
     */
    public void selectTypeDialog(String type, List<SelectTypeShowBean> items) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_util_select_type);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Names are copied in item order, so a list position is also an index into items.
        List<String> names = new ArrayList<>();
        for (SelectTypeShowBean item : items) {
            names.add(item.getName());
        }
        ListView listView = (ListView) dialog.findViewById(R.id.dialog_util_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The first row starts checked, so confirm without a tap picks item 0.
        listView.setItemChecked(0, true);

        dialog.findViewById(R.id.dialog_util_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_util_confirm).setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            dialog.dismiss();
            // The bounds check covers the case where no row is checked, when
            // getCheckedItemPosition gives INVALID_POSITION (-1), and an empty items list. In both
            // cases the sheet closes silently.
            if (position >= 0 && position < items.size() && dialogOnClickListener != null) {
                SelectTypeShowBean item = items.get(position);
                // type is passed back unchanged, so one listener can tell which selectTypeDialog
                // call answered.
                dialogOnClickListener.onClick(item.getName(), item.getValue(), type, position);
            }
        });
        dialog.show();
    }
}
