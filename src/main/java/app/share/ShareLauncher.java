/*
 * Starts the file chooser and web view screens using one shared instance obtained through
 * FileHelperBase.getInstance. share passes title, path and message to FileChooserActivity as
 * separate extras. openWebView wraps the url and referer in a ShareItem for WebViewActivity.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.ad.promo.util.file.FileHelperBase;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.UiHandler;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import com.chooser.FileChooserActivity;
import com.browser.WebViewActivity;

/**
 * @brief 파일 선택 화면과 웹뷰 화면을 띄우는 클래스.
 */
public class ShareLauncher extends FileHelperBase {

	/**
	 * @return ShareLauncher 인스턴스
	 */
	public static ShareLauncher getInstance() {
		return ((ShareLauncher) getInstance(ShareLauncher.class));
	}

	/**
	 * FileChooserActivity를 실행한다. context가 Activity가 아니면 실행하지 않고 로그만 남긴다.
	 */
	public void share(Context context, String title, String path, String message) {
		if (context instanceof Activity) {
			Intent i = new Intent(context, FileChooserActivity.class);
			i.putExtra(StringDecoder.decode(new byte[] {  }, 161), title);
			i.putExtra(StringDecoder2.decode(new byte[] {  }, 240), path);
			i.putExtra(StringDecoder.decode(new byte[] {  }, 119), message);
			
			context.startActivity(i);
		} else {
			// The title is appended to the logged text, so the log shows which share request was
			// refused.
			String errorMessage = StringDecoder.decode(new byte[] {  }, 66) + title;
			Logger2.log(StringDecoder2.decode(new byte[] {  }, 151), errorMessage);
		}
	}

	
	public void openWebView(final Context context, String url) {
		// Delegates with a null referer, so the ShareItem's appContext stays null.
		openWebView(context, url, null);
	}
	
	public void openWebView(final Context context, final String url, final String referer) {
		// The intent is built and started later, inside the task posted to UiHandler, which is why
		// context, url and referer are final.
		UiHandler.post(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(context, WebViewActivity.class);
				// The referer travels in appContext, and every other field keeps its constructor
				// default.
				ShareItem item = new ShareItem();
				item.url = url;
				item.appContext = referer;
				i.putExtra(StringDecoder.decode(new byte[] {  }, 49), item);
				
				context.startActivity(i);
			}
		});
	}
}
