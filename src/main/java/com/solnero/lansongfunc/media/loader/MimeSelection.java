/*
 * Adds a MIME-type filter to a MediaStore selection string. Each format becomes a mime_type test,
 * and the tests are joined with OR. For example, two formats give " AND (mime_type = 'a' OR
 * mime_type = 'b')".
 */
package com.solnero.lansongfunc.media.loader;

import com.solnero.lansongfunc.media.MediaFormat;

import java.util.List;

public class MimeSelection {
    public static void appendMimeTypeFilter(StringBuilder selectionBuilder, List<MediaFormat> mediaSet) {
        if (mediaSet == null || mediaSet.isEmpty()) return;
        // The leading " AND" means the builder must already hold a condition.
        selectionBuilder.append(" AND (");
        for (int i = 0; i < mediaSet.size(); i++) {
            MediaFormat mediaFormat = mediaSet.get(i);
            selectionBuilder.append("mime_type = '").append(mediaFormat.getMimeType()).append("'");
            if (i < mediaSet.size() - 1) {
                selectionBuilder.append(" OR ");
            }
        }
        selectionBuilder.append(")");
    }
}
