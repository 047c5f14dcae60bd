/*
 * Hosts a web view that loads the URL from the fragment arguments and shows a loading indicator
 * until onPageFinished hides it. The URL is loaded with a plain load, or posted with the argument
 * bytes as the body when bytes are given. A JavaScript bridge registered as jsHandler calls back
 * into refresh, goBack, back and save, which drive either the web view or the activity's
 * navigation. File-upload requests from the page go through the inner WebChromeClient, which
 * stores the page's callback in a field and launches a chooser. onActivityResult later delivers
 * the chosen Uri to that stored callback and clears it, so each launch is answered once.
 */
package com.garbevia.client.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.WebViewViewModel;
import com.garbevia.client.databinding.FragmentWebViewBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.mvvm.WebViewView;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.PhotoUtils;
import com.garbevia.client.view.fragment.transaction.AddTransaction;
import com.garbevia.client.view.widget.webview.JavaScriptCallbackInterface;
import com.garbevia.client.view.widget.webview.JavaScriptObject;
import com.garbevia.client.view.widget.webview.OnPageFinishedListener;
import com.garbevia.client.view.widget.webview.system.SoQuWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class WebViewFragment extends FragmentWrapper<WebViewViewModel> implements WebViewView, JavaScriptCallbackInterface ,
        OnPageFinishedListener {

    /**
     * Argument keys read by initData; a non-null EXTRA_BYTES array turns the load into a POST of
     * those bytes to EXTRA_URL.
     */
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_BYTES = "EXTRA_BYTES";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_IS_EXPRESSION_MAKING = "EXTRA_IS_EXPRESSION_MAKING";
    /**
     * Assigned in onCreated; getWebView dereferences it, so calling getWebView before onCreated
     * throws a NullPointerException.
     */
    private FragmentWebViewBinding mFragmentWebViewBinding;


    public class WebChromeClient extends android.webkit.WebChromeClient {
        public WebChromeClient() {
        }

        /**
         * Offers only images, and the chosen Uri comes back through the RESULT_CODE_ICE_CREAM
         * branch of onActivityResult.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "文件选择"), RESULT_CODE_ICE_CREAM);
        }

        /**
         * Accepts any MIME type; the acceptType argument is not consulted.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "文件浏览"), RESULT_CODE_ICE_CREAM);
        }

        /**
         * Image-only like the single-argument form; acceptType and capture are not consulted.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "文件选择"), RESULT_CODE_ICE_CREAM);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Any request still pending is answered with null before being replaced, so the page
            // is not left waiting and only one callback is held at a time.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            // The method reference adapts the android.webkit callback to the imported
            // ValueCallback type of the field.
            mFilePathCallback = filePathCallback::onReceiveValue;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    mPhotoFile = PhotoUtils.createImageTempFile(getActivity());
                    takePictureIntent.putExtra("PhotoPath", mPhotoFile.getAbsolutePath());
                } catch (IOException ex) {
                    Log.e("mark", "Unable to create Image File", ex);
                }
                // Continue only if the File was successfully created
                if (mPhotoFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mCameraPhotoUri = FileProvider.getUriForFile(getActivity(), "com.garbevia.client.fileprovider", mPhotoFile);
                    } else {
                        mCameraPhotoUri = Uri.fromFile(mPhotoFile);
                    }
                    // With EXTRA_OUTPUT the camera writes the image to this Uri and may return no
                    // data, which is why onActivityResult falls back to mCameraPhotoUri.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraPhotoUri);
                    takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                } else {
                    // Without a temp file the camera entry is dropped and intentArray ends up
                    // empty, leaving only the gallery picker.
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[]{};
            }
            // The gallery intent is the chooser's main target, and EXTRA_INITIAL_INTENTS adds the
            // camera entry beside it; returning true tells the web view that the callback will be
            // answered later.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, REQUEST_CODE_LOLIPOP);
            return true;
        }

    }


    /**
     * Called through the JavaScript bridge; the null checks make the call a no-op before onCreated
     * has set the binding.
     */
    @Override
    public void refresh() {
        if (mFragmentWebViewBinding != null && getWebView() != null) {
            getWebView().reload();
        }
    }

    @Override
    public void goBack() {
        if (mFragmentWebViewBinding != null && getWebView() != null) {
            getWebView().goBack();
        }
    }

    /**
     * Leaves the page through the activity's navigation, while goBack only steps back in the web
     * view's own history.
     */
    @Override
    public void back() {
        activityDelegate.goBack();
    }

    /**
     * optString yields an empty string when "src" is missing. The navigation is posted to the main
     * looper so it runs on the UI thread, whichever thread the bridge calls from.
     */
    @Override
    public void save(JSONObject jsonObject) {
        String url = jsonObject.optString("src");
        new Handler(Looper.getMainLooper()).post(() -> activityDelegate.goTo(FragmentFactory.newPhotoMakerDetailFragment(
                url, 2), new AddTransaction()));
    }

    @Override
    protected WebViewViewModel createViewModel() throws NullPointerException {
        return new WebViewViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web_view;
    }


    @Override
    protected void onCreated(ActivityWrapper activity, View parent) {
        // The binding must be set before initView and initData, since both reach the web view
        // through getWebView.
        mFragmentWebViewBinding = (FragmentWebViewBinding) getBinding();
        initView();
        initData();
    }

    private void initView() {
        // Page scripts reach the JavaScriptObject through the name jsHandler.
        getWebView().addJavascriptInterface(getJavaScriptObject(), "jsHandler");
        getWebView().setWebChromeClient(new WebChromeClient());
    }

    public JavaScriptObject getJavaScriptObject() {
        // Builds a new bridge object on each call, with this fragment as its callback target.
        return new JavaScriptObject(getActivity(), this);
    }

    @Override
    public void onPageFinished() {
        hideIndicator();
    }

    /**
     * Without arguments nothing is loaded and the indicator is never shown. For example, URL plus
     * null bytes gives loadUrl(url), while URL plus a byte array gives postUrl(url, bytes). The
     * title falls back to the app name, and trace timing starts only when the expression flag is
     * true.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString(EXTRA_URL);
            byte[] bytes = bundle.getByteArray(EXTRA_BYTES);
            showLoading();
            if (bytes == null) {
                getWebView().loadUrl(url);
            } else {
                getWebView().postUrl(url, bytes);
            }
            getWebView().setOnPageFinishedListener(this);
            viewModel.setTitle(bundle.getString(EXTRA_TITLE, getString(R.string.app_name)));
            viewModel.setExpressionMarking(bundle.getBoolean(EXTRA_IS_EXPRESSION_MAKING, false));
            if (viewModel.isExpressionMarking()) {
                InternalTraceHelper.tracePageStartTime(3);
            }
        }
    }


    public SoQuWebView getWebView() {
        return mFragmentWebViewBinding.mSoQuWebView;
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Closes the timing started in initData under the same flag and the same argument 3.
        if (viewModel.isExpressionMarking()) {
            InternalTraceHelper.tracePageEndTime(3);
        }
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        // The title was stored by initData, from the arguments or the app name.
        if (actionBarHelper != null) {
            actionBarHelper.setTitle(viewModel.getTitle());
        }
    }

    /**
     * Where the camera was told to write; used as the result whenever the picker returns no data
     * string. It is not cleared after a result.
     */
    private Uri mCameraPhotoUri;

    /**
     * The two request codes (2 and 1) must differ so that onActivityResult can tell the single-Uri
     * path from the Uri-array path.
     */
    private static final int RESULT_CODE_ICE_CREAM = 2;

    private ValueCallback<Uri> mUploadMessage;

    public static final int REQUEST_CODE_LOLIPOP = 1;

    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Temp file for the current camera capture, reset to null once the array callback is answered.
     */
    File mPhotoFile = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single-Uri path: the callback gets the returned data Uri, or null when no intent came
        // back, whatever the result code.
        if (requestCode == RESULT_CODE_ICE_CREAM) {
            Uri result = null;
            if (data != null) {
                result = data.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_CODE_LOLIPOP) {
            // Example: the camera with EXTRA_OUTPUT returns OK with null data, giving
            // {mCameraPhotoUri}; a gallery pick returns a data string, which is parsed into a
            // one-element array.
            if (resultCode == Activity.RESULT_OK) {
                Uri[] results = null;
                if (data == null) {
                    if (mCameraPhotoUri != null) {
                        results = new Uri[]{mCameraPhotoUri};
                    }
                } else {
                    String dataString = data.getDataString();

                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        if (mCameraPhotoUri != null) {
                            results = new Uri[]{mCameraPhotoUri};
                        }
                    }
                }
                if (mFilePathCallback != null) {
                    // An empty result is reported as null rather than as an empty array.
                    if (results != null && results.length > 0) {
                        mFilePathCallback.onReceiveValue(results);
                    } else {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    mFilePathCallback = null;
                    mPhotoFile = null;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                    mPhotoFile = null;
                }
            }

        }
    }
}
