/*
 * Receives an upload's code, data and description strings.
 */
package com.weldetec.gold.utils;

public interface UploadFileListener {
    /*第一个参数表示code
    * 第二个参数表示data
    * 第三个参数表示 description
    * */
    public void onUploadFileResult(String code, String data, String description);
}
