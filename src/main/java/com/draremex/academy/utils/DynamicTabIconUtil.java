/*
 * Manages tab icon zip packages stored in a zip folder under the app's files directory. The
 * singleton holds the application context and a URL set through setUrl. startDownloadService hands
 * that URL to TabIconDownloadService, so setUrl must be called first. haveZip and haveZipFolder
 * check whether a URL's archive or its extracted folder already exists, and deleteZipFiles clears
 * the folder's entries.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.draremex.academy.download.downloader.TabIconDownloadService;
import com.draremex.academy.main.AppContext;

import java.io.File;

public class DynamicTabIconUtil {
    private String url;
    private final Context context;
    private static DynamicTabIconUtil instance;
    private static final  String ZIP = "zip";

    private DynamicTabIconUtil(Context context){
        this.context = context.getApplicationContext();
    }

    /**
     * The context is used only when the instance is first created. Later calls return the existing
     * instance whatever context they pass.
     */
    public static synchronized DynamicTabIconUtil getInstance(Context context){
        if(instance == null){
            synchronized (DynamicTabIconUtil.class) {
                if (instance == null) {
                    instance = new DynamicTabIconUtil(context);
                }
            }
        }
        return instance;
    }

    public DynamicTabIconUtil setUrl(String url){
        this.url = url;
        return this;
    }

    public void startDownloadService(){
        if(TextUtils.isEmpty(url))
            throw new IllegalArgumentException("download tab icon?the url must be not null or empty");
        Intent mIntent = new Intent(context, TabIconDownloadService.class);
        mIntent.putExtra("DOWNLOAD_URL", url);
        context.startService(mIntent);
    }

    public boolean haveZip(String url){
        if(TextUtils.isEmpty(url)) return false;
        try {
            String[] stringArray = url.split("/");
            // The last path segment is taken as the file name. For example, .../icons.zip gives
            // icons.zip, which is then looked up inside the zip folder.
            String file = stringArray[stringArray.length - 1];
            File zip = new File(AppContext.getContext().getFilesDir().toString() + File.separator + ZIP+ File.separator+ file);
            return zip.exists() && file.endsWith(".zip");
        } catch (Exception e) {
             e.printStackTrace();
        }
        return false;
    }

    public boolean haveZipFolder(String url){
        if(TextUtils.isEmpty(url)) return false;
        try {
            String[] stringArray = url.split("/");
            String file = stringArray[stringArray.length - 1];
            //除去.zip
            String folderName = file.substring(0,file.length()-4);
            String  path = AppContext.getContext().getFilesDir().toString() + File.separator + ZIP+ File.separator+ folderName;
            File zipFolder = new File(path);
            return zipFolder.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getPrefixName(){
       return AppContext.getContext().getFilesDir().toString() + File.separator + ZIP;
    }

    public void deleteZipFiles(){
        File fileFolder = new File(getInstance(context).getPrefixName());
        if(fileFolder.exists()){
            File[] files = fileFolder.listFiles();
            if(files != null){
                for (File file:files) {
                    // Only the direct entries of the zip folder are deleted, and File.delete
                    // removes a directory only when it is empty.
                    file.delete();
                }
            }
        }
    }

}
