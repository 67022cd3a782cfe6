/*
 * Binds Category objects to rows that show a name, an image fetched by Picasso and a tinted
 * overlay. Tapping the overlay opens VideoActivity with the category's id and name. The name's
 * alignment alternates with the row position's parity, and the overlay color is picked from the
 * position's divisibility by 2, 3 and 4.
 */
package com.bravorix.oldhits.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravorix.oldhits.Activity.VideoActivity;
import com.bravorix.oldhits.Constants;
import com.bravorix.oldhits.Model.Category;
import com.bravorix.oldhits.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.RecyclerViewHolder> {

    /**
     * MainActivity passes itself, and this context is used both for Picasso and for starting
     * VideoActivity.
     */
    Context context;
    ArrayList<Category> categories;

    public CategoryAdapter(Context context, ArrayList<Category> categories){
        this.categories=categories;
        this.context=context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        return new RecyclerViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.singer_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, final int position) {

        recyclerViewHolder.category_name.setText(categories.get(position).getName());
        // The stored image source is appended to IMG_URL, so a source of a.png loads IMG_URL
        // followed by a.png.
        Picasso.with(context).load(Constants.IMG_URL+categories.get(position).getImgSrc()).into(recyclerViewHolder.category_img);
        Log.d("hiiii",Constants.IMG_URL+categories.get(position).getImgSrc());

        // Rows are recycled, so each branch clears the opposite rule with 0 before adding its own.
        // Without that, a reused view could carry both the left and right rules. Even positions
        // align right and odd positions align left.
        if(position%2 == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerViewHolder.category_name.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            recyclerViewHolder.category_name.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerViewHolder.category_name.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            recyclerViewHolder.category_name.setLayoutParams(layoutParams);
        }

        // position%1 is 0 for every int, so each row first gets this color and the later checks
        // may overwrite it. Position 7 keeps it; 2 gets the second color; 0 and 6 end on the
        // third; 4 and 8 get the fourth, because the else-if runs only when %3 fails.
        if(position%1 == 0){
            recyclerViewHolder.shadow.setBackgroundColor(Color.parseColor("#70000000"));
        }
        if(position%2 == 0){
            recyclerViewHolder.shadow.setBackgroundColor(Color.parseColor("#70FF5722"));
        }
        if(position%3 == 0){
            recyclerViewHolder.shadow.setBackgroundColor(Color.parseColor("#703F51B5"));
        }
       else if(position%4 == 0){
            recyclerViewHolder.shadow.setBackgroundColor(Color.parseColor("#708BC34A"));
        }

        // The listener is replaced on each bind, so the captured position always matches the row's
        // current data. The extra keys are the ones VideoActivity reads.
        recyclerViewHolder.shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context,VideoActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(Constants.video_id,categories.get(position).getId());
                i.putExtra(Constants.video_name,categories.get(position).getName());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks up the row's three views once per inflated row, so binds do not repeat findViewById.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder  {

        TextView category_name;
        LinearLayout shadow;
        ImageView category_img;

        public RecyclerViewHolder(View view) {
            super(view);

            category_name=view.findViewById(R.id.singer_list_row_textview);
            shadow = view.findViewById(R.id.singer_list_row_shadow);
            category_img = view.findViewById(R.id.singer_list_row_imageview);
        }

    }
}
