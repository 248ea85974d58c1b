/*
 * Builds a SENDTO intent with a mailto address, so only mail apps answer, and puts the subject and
 * body in extras; sendFeedback fills in the fixed feedback address, a subject naming the app and
 * build, and an empty body.
 */
package com.dorvivio.android.font.pal.round.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts a mail in the user's mail app.
 */
public class MailUtils {

    public static void sendMail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static void sendFeedback(Context context) {
        sendMail(context, "feedback@fonts.example", "Round Fonts-v1.2 (build-3) Feedback", "");
    }
}
