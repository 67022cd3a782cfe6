/*
 * Binds VideoItem objects to rows showing a thumbnail, a title and a banner ad. Tapping the play
 * icon opens PlayerActivity with the video's id and title. VideoActivity supplies the list
 * together with the application context.
 */
package com.bravorix.oldhits.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorix.oldhits.Activity.PlayerActivity;
import com.bravorix.oldhits.Constants;
import com.bravorix.oldhits.Model.VideoItem;
import com.bravorix.oldhits.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoListAdapter  extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {

    private ArrayList<VideoItem> videoItems;
    private Context context;

    public VideoListAdapter(Context context,ArrayList<VideoItem> videoItems) {
        this.videoItems = videoItems;
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_video, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
       final VideoItem videoItem = videoItems.get(position);

        // The image value is loaded as given, with no base URL prefix, unlike CategoryAdapter's
        // images.
        Picasso.with(context).load(videoItem.getImage()).into(holder.list_video_imageView_image);
        holder.list_video_textView_title.setText(videoItem.getTitle());

        // An ad request is made on every bind, even for rows where the banner is then hidden.
        // Positions 0, 2, 4 show the banner, and odd positions collapse it with GONE so it takes
        // no space.
        holder.mAdView.loadAd(new AdRequest.Builder().build());
        if(position % 2 == 0) {
            holder.mAdView.setVisibility(View.VISIBLE);
        } else {
            holder.mAdView.setVisibility(View.GONE);

        }


        holder.list_video_imageView_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PlayerActivity.class);
                // The context here is the application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The same extra keys as CategoryAdapter are used, but here they carry the video
                // id and title for the player.
                intent.putExtra(Constants.video_id,videoItems.get(position).getVideoId());
                intent.putExtra(Constants.video_name,videoItems.get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return videoItems.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView list_video_imageView_image,list_video_imageView_play;
        public TextView list_video_textView_title;
        public AdView mAdView;

        public MyViewHolder(View view) {
            super(view);
            list_video_imageView_image = view.findViewById(R.id.list_video_imageView_image);
            list_video_imageView_play = view.findViewById(R.id.list_video_imageView_play);
            list_video_textView_title = view.findViewById(R.id.list_video_textView_title);
            mAdView = view.findViewById(R.id.adView_list);
        }
    }
}
