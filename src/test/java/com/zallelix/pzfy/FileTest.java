/*
 * Covers three file paths through MainActivity: the H5 ad view's WebView, picking a file with the
 * system picker, and launching the app with a file. A picked Uri comes back through the activity
 * result and reaches Dart as selectFileResult carrying a path. For a content Uri, that path is
 * read from the _data column served by the Files provider under the test.files authority.
 */
package com.zallelix.pzfy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fh.library.webview.h5.TabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

/** The H5 ad view, picking a file and opening the app with one. */
@RunWith(RobolectricTestRunner.class)
public class FileTest {

    @Test
    public void h5AdViewLoadsTheUrlAndAnswersThePage() {
        Dart dart = Dart.start();
        Map<String, Object> params = new HashMap<>();
        params.put("url", "https://h5.example/ad.html");
        params.put("userId", "u1");
        params.put("webSite", "pzfy");
        ViewGroup view = (ViewGroup) dart.activity.getFlutterEngine().getPlatformViewRegistry()
                .getFactory("plugins.fanghe.top/H5AdView").create(dart.activity, 1, params).getView();

        // The WebView is the platform view's first child, and its shadow records the last loaded
        // URL and the JavaScript interfaces that were added.
        ShadowWebView web = shadowOf((WebView) view.getChildAt(0));
        assertEquals("https://h5.example/ad.html", web.getLastLoadedUrl());
        // The page reads user info through the interface added under this name, which must carry
        // the creation params.
        TabView.UserInfo page = (TabView.UserInfo) web.getJavascriptInterface("getUserInfoFromAndroid");
        assertEquals("u1", page.getUserId());
        assertEquals("pzfy", page.getWebSite());
    }

    @Test
    public void aPickedFileReachesDartAsItsPath() {
        // Registers the provider under the authority of the content Uri used below, so the
        // resolver's query reaches it.
        Robolectric.setupContentProvider(Files.class, "test.files");
        Dart dart = Dart.start();
        dart.call("OpenFileChannel", "selectFile", null);
        ShadowActivity.IntentForResult pick = shadowOf(dart.activity).getNextStartedActivityForResult();
        // selectFile starts a GET_CONTENT picker with request code 1 and sends no direct reply.
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A file Uri yields its own path.
        shadowOf(dart.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.pdf")));
        assertEquals("/sdcard/a.pdf", dart.awaitSent("OpenFileChannel", "selectFileResult"));
        shadowOf(dart.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.files/b.txt")));
        assertEquals("/sdcard/Download/b.txt", dart.awaitSent("OpenFileChannel", "selectFileResult"));

        shadowOf(dart.activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick sends nothing, so only the two earlier results are on the channel.
        assertEquals(2, dart.sent("OpenFileChannel").size());
    }

    @Test
    public void theFileTheAppIsOpenedWithIsAnswered() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/doc.pdf"));
        // The launch intent's data becomes the start file before Dart asks for it.
        Dart dart = new Dart(Robolectric.buildActivity(MainActivity.class, view));
        assertEquals("/sdcard/doc.pdf", dart.call("OpenFileChannel", "getStartWithFile", null).value);

        dart.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/other.txt")));
        // A new intent with data replaces the start file, and one without data keeps the previous
        // value.
        assertEquals("/sdcard/other.txt", dart.call("OpenFileChannel", "getStartWithFile", null).value);
        dart.controller.newIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals("/sdcard/other.txt", dart.call("OpenFileChannel", "getStartWithFile", null).value);
    }

    /** A provider whose rows carry a _data column, as the media store's do. */
    public static class Files extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each query returns one row holding only _data, whatever the projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/Download" + uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
