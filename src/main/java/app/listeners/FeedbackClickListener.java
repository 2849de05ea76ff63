/*
 * Handles the taps on the feedback screen of an ActFeedBack, with the action code fixed when the
 * listener is built. Codes 1 and 2 point the activity's imageView at the first or second image
 * slot, and every other code except 0 points it at the third slot; each then calls pickImage. Code
 * 0 builds and sends a support email. The email takes its subject from the checked radio button
 * and its body from device details plus the trimmed description. The activity's selectedUris
 * become attachments, and the message goes through a chooser limited by a mailto selector.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import app.photoeditor.util.NetworkUtils;
import app.prilavio.grid.forinstagram.post.simpleCropView.FileUris;
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils;
import app.prilavio.grid.forinstagram.post.views.activities.ActFeedBack;
import binding.FormBinding;
import reporting.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FeedbackClickListener implements View.OnClickListener {

    public final ActFeedBack activity;
    /**
     * Chooses the branch in onClick: 0 sends feedback, 1 and 2 pick the first and second image
     * slots, and any other value falls into the default branch, which picks the third slot.
     */
    public final int action;

    public FeedbackClickListener(ActFeedBack feedbackActivity, int i) {
        this.action = i;
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        String appName;
        // The default label sits before case 0, but Java still sends only unmatched values to it,
        // so 0 reaches the send branch and, for example, 7 reaches the third image slot.
        switch (this.action) {
            case 1:
                ActFeedBack feedbackActivity = activity;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                // The image slot is stored on the activity before pickImage runs, so the activity
                // later knows which view to fill with the picked image.
                feedbackActivity.imageView = ((FormBinding) feedbackActivity.getBinding()).imageFirst;
                feedbackActivity.pickImage();
                return;
            case 2:
                ActFeedBack feedbackActivity2 = activity;
                Intrinsics.checkNotNullParameter(feedbackActivity2, "this$0");
                feedbackActivity2.imageView = ((FormBinding) feedbackActivity2.getBinding()).imageSecond;
                feedbackActivity2.pickImage();
                return;
            default:
                ActFeedBack feedbackActivity3 = activity;
                Intrinsics.checkNotNullParameter(feedbackActivity3, "this$0");
                feedbackActivity3.imageView = ((FormBinding) feedbackActivity3.getBinding()).imageThird;
                feedbackActivity3.pickImage();
                return;
            case 0:
                ActFeedBack feedbackActivity4 = activity;
                Intrinsics.checkNotNullParameter(feedbackActivity4, "this$0");
                int checkedRadioButtonId = ((FormBinding) feedbackActivity4.getBinding()).radioGroup.getCheckedRadioButtonId();
                // RadioGroup returns -1 when no button is checked, so the send branch only runs
                // once the user has chosen a type; otherwise the toast at the end is shown.
                if (checkedRadioButtonId != -1) {
                    View findViewById = feedbackActivity4.findViewById(checkedRadioButtonId);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
                    RadioButton radioButton = (RadioButton) findViewById;
                    Editable text = ((FormBinding) feedbackActivity4.getBinding()).input.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "binding.etDes.text");
                    // Surrounding whitespace is trimmed from the typed description before it goes
                    // into the message body, so an input of "  slow  " becomes "slow".
                    String description = StringsKt.trim(text).toString();
                    String subject = radioButton.getText().toString();
                    Intrinsics.checkNotNullParameter(description, "description");
                    Intrinsics.checkNotNullParameter(subject, "subject");
                    StringBuilder sb = new StringBuilder();
                    ApplicationInfo applicationInfo = feedbackActivity4.getApplicationInfo();
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "context.applicationInfo");
                    int labelRes = applicationInfo.labelRes;
                    // A labelRes of 0 means the label is not a string resource, so the name comes
                    // from nonLocalizedLabel; any other value is resolved through getString.
                    if (labelRes == 0) {
                        appName = applicationInfo.nonLocalizedLabel.toString();
                    } else {
                        String string = feedbackActivity4.getString(labelRes);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n                i\n            )");
                        appName = string;
                    }
                    sb.append("User Support - " + appName + " - v" + "1.0.15");
                    String supportTitle = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(supportTitle, "sb.toString()");
                    NetworkUtils.Companion companion = NetworkUtils.Companion;
                    String noNetwork = "";
                    // WiFi is checked first, so a device reporting both WiFi and mobile data is
                    // listed as WiFi; with neither, the noNetwork value is used.
                    String network = companion.isWiFiConnected(feedbackActivity4) ? "WiFi" : companion.isMobileConnected(feedbackActivity4) ? "Mobile Data" : noNetwork;
                    StringBuilder details = new StringBuilder();
                    // The body starts with six platform line separators, then one "Key: value"
                    // line per detail, and ends with the description appended straight after "User
                    // Description:".
                    String property = System.getProperty("line.separator");
                    details.append(property);
                    details.append(property);
                    details.append(property);
                    details.append(property);
                    details.append(property);
                    details.append(property);
                    details.append("App Name: ");
                    details.append(appName);
                    details.append(property);
                    details.append("App ID: ");
                    details.append("app.prilavio.grid.forinstagram.post");
                    details.append(property);
                    details.append("App Version: ");
                    details.append("1.0.15");
                    details.append(property);
                    details.append("Device Model: ");
                    details.append(Build.MODEL);
                    details.append(" ");
                    details.append(property);
                    details.append("OS Version: Android ");
                    details.append(Build.VERSION.RELEASE);
                    details.append("(");
                    details.append(Build.VERSION.SDK_INT);
                    details.append(")");
                    details.append(property);
                    details.append("Language: ");
                    // API 24 and above read the first entry of the system locale list, while older
                    // releases read the single locale field of the system configuration.
                    details.append(Build.VERSION.SDK_INT >= 24 ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage() : Resources.getSystem().getConfiguration().locale.getLanguage());
                    details.append(property);
                    details.append("Network: ");
                    details.append(network);
                    details.append(property);
                    details.append("User Description:");
                    details.append(description);
                    String message = details.toString();
                    Intrinsics.checkNotNullExpressionValue(message, "sb3.toString()");
                    new Intent("android.intent.action.VIEW");
                    feedbackActivity4.getString(2131886177);
                    String[] recipients = {feedbackActivity4.getString(2131886177)};
                    ArrayList files = new ArrayList<File>();
                    // One try block covers the whole loop, so an exception on any Uri stops the
                    // remaining Uris, but files already collected are still attached.
                    try {
                        for (Uri uri : feedbackActivity4.selectedUris) {
                            Utils.Helper helper = Utils.helper;
                            Objects.requireNonNull(helper);
                            Intrinsics.checkNotNull(uri);
                            String filePath = helper.getFilePath(feedbackActivity4, uri);
                            File file = null;
                            // A Uri whose file path cannot be resolved is skipped instead of
                            // adding a File for it.
                            if (filePath != null) {
                                file = new File(filePath);
                            }
                            if (file != null) {
                                files.add(file);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    // With no resolved files the email is sent with no stream extra; otherwise the
                    // files are turned into content Uris first.
                    if (files.size() == 0) {
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.setData(Uri.parse("mailto:"));
                        Intent intent2 = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent2.addFlags(3);
                        intent2.putExtra("android.intent.extra.EMAIL", recipients);
                        intent2.putExtra("android.intent.extra.SUBJECT", subject);
                        intent2.putExtra("android.intent.extra.TEXT", message);
                        // The SENDTO mailto intent is set as the selector, so the chooser resolves
                        // against apps that handle mailto while the SEND_MULTIPLE intent carries
                        // the recipients, subject and text.
                        intent2.setSelector(intent);
                        feedbackActivity4.startActivity(Intent.createChooser(intent2, "Send Logs"));
                    } else {
                        ArrayList uris = new ArrayList<Uri>();
                        StringBuilder authority = new StringBuilder();
                        // The app's package name is used as the authority string passed to
                        // getUriForFile for every attachment.
                        authority.append(feedbackActivity4.getApplicationContext().getPackageName());
                        java.util.Iterator iterator = files.iterator();
                        while (iterator.hasNext()) {
                            File file2 = (File) iterator.next();
                            // Files that no longer exist on disk are dropped, so uris can be
                            // shorter than files; if none exist, the intent still goes out with an
                            // empty stream list.
                            if (file2.exists()) {
                                FileUris.Helper fileUris = FileUris.helper;
                                String authorityText = authority.toString();
                                Intrinsics.checkNotNullExpressionValue(authorityText, "strBuilder.toString()");
                                Uri contentUri = fileUris.getUriForFile(feedbackActivity4, authorityText, file2);
                                // A null content Uri for an existing file throws here and aborts
                                // the send.
                                Intrinsics.checkNotNull(contentUri);
                                uris.add(contentUri);
                            }
                        }
                        Intent intent3 = new Intent("android.intent.action.SENDTO");
                        intent3.setData(Uri.parse("mailto:"));
                        Intent intent4 = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent4.addFlags(3);
                        intent4.putExtra("android.intent.extra.EMAIL", recipients);
                        intent4.putExtra("android.intent.extra.SUBJECT", subject);
                        intent4.putExtra("android.intent.extra.TEXT", message);
                        intent4.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                        intent4.setSelector(intent3);
                        feedbackActivity4.startActivity(Intent.createChooser(intent4, "Send Logs"));
                    }
                } else {
                    Toast.makeText(feedbackActivity4.getApplicationContext(), "Please select type!", 0).show();
                }
        }
    }
}
