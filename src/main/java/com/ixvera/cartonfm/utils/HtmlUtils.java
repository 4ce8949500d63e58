/*
 * Prepares HTML fragments for a WebView: it wraps a body in a page whose viewport and style fit
 * images to the screen width, and lets paragraph text break anywhere.
 */
package com.ixvera.cartonfm.utils;

import android.text.TextUtils;

public class HtmlUtils {

    private String getHtmlData(String bodyHTML) {
        if (!TextUtils.isEmpty(bodyHTML)) {
            // A body with no <p> tag is wrapped in one, so the paragraph style below applies to
            // it.
            if (!bodyHTML.contains("<p>")) {
                bodyHTML = "<p>" + bodyHTML + "</p>";
            }
        }
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String foot = "</body></html>";

        return head + webViewBreak(bodyHTML) + foot;
    }

    public static String webViewBreak(String html) {
        // Adds word-break:break-all to every <p> tag, only when the text is longer than 7
        // characters and has both an opening and a closing tag.
        if (html.length() > 7 && html.contains("<p>") && html.contains("</p>")) {
            html = html.replaceAll("<p>", "<p style=\"word-break:break-all\">");
        }
        return html;
    }
}
