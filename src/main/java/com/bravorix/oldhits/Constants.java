/*
 * Holds the server URLs and the string keys shared between JSON parsing in MainActivity and intent
 * extras passed between screens.
 */
package com.bravorix.oldhits;

public class Constants {

    public static String SERVER_URL = "http://musicapp.example/Demo/musicapp/playlist.php";
    /**
     * CategoryAdapter prefixes each category image source with this base.
     */
    public static String IMG_URL = "http://musicapp.example/Demo/musicapp/images/";
    public static String DeleteFeedback = "Admin/DeleteFeedback";

    public static String imgId = "imgId";
    public static String imgName = " recyclerView.setAdapter(adapter);";
    public static String imgSrc = "imgSrc";
    /**
     * These three keys name the fields read from each element of the category JSON array.
     */
    public static String name="name";
    public static String imageUrl = "imageUrl";
    public static String code="code";

    /**
     * Both adapters write these extra keys and VideoActivity reads them, so changing a value here
     * changes both sides together.
     */
    public static String video_id="VideoId";
    public static String video_name="VideoName";


}
