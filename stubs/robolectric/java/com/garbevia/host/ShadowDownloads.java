// Stand-in for Android's download service (DownloadManager) under the Robolectric host. Robolectric's own shadow
// only records requests: it fetches nothing and its cursor answers 0 for the byte counts. Here an enqueued request
// is fetched over HTTP into its destination file on a thread of its own, as the system service does, and a query
// reports each request's status, bytes so far and total size.
package com.garbevia.host;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

@Implements(DownloadManager.class)
public class ShadowDownloads extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest shadow = Shadow.extract(request);
        shadow.setStatus(DownloadManager.STATUS_PENDING);
        // The service reports -1 as the total size until the server has told it.
        shadow.setTotalSize(-1);
        new Thread(() -> fetch(shadow), "download " + id).start();
        return id;
    }

    private static void fetch(ShadowRequest request) {
        try {
            URLConnection connection = new URL(request.getUri().toString()).openConnection();
            request.setTotalSize(connection.getContentLengthLong());
            request.setStatus(DownloadManager.STATUS_RUNNING);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(request.getDestination().getPath()))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    request.setBytesSoFar(request.getBytesSoFar() + n);
                }
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException e) {
            request.setStatus(DownloadManager.STATUS_FAILED);
        }
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_LOCAL_URI});
        for (long id : ((ShadowQuery) Shadow.extract(query)).getIds()) {
            DownloadManager.Request request = getRequest(id);
            if (request != null) {
                ShadowRequest shadow = Shadow.extract(request);
                cursor.addRow(new Object[]{id, shadow.getStatus(), shadow.getBytesSoFar(), shadow.getTotalSize(),
                        shadow.getDestination()});
            }
        }
        return cursor;
    }
}
