/*
 * Callback for a font download, reporting progress, the finished local path with its info, or
 * failure.
 */
package com.garbevia.client.expression;

import com.garbevia.client.business.bean.WordFontBeanInfo;

public interface DownloadWordFontListener {

	public void updateProgress(int progress);

	public void downloadFinish(String localPath, WordFontBeanInfo fontInfo);

	public void downloadFailed(String localPath);
}
