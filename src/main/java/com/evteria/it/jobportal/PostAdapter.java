/*
 * Turns a list of ContentListItems into RecyclerView rows of four kinds: a top post, regular
 * posts, a load-more button and a native ad slot. getItemViewType picks the kind from the position
 * and the item's content id, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it in. Post rows show a title, a reformatted date and a remote image.
 * Tapping a post opens a detail screen, the share icon sends plain text through a chooser, and the
 * bookmark icon toggles a row stored through DatabaseHelperClass. The load-more row passes
 * categoryIdsArray and loadCounter on to LoadMoreActivity.
 */
package com.evteria.it.jobportal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evteria.it.jobportal.ads.NativeAdUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When false, position 0 still reports TOP_POST but is inflated with the common post layout.
     */
    private boolean topPost = false;
    /**
     * These view type values are returned by getItemViewType and compared in both
     * onCreateViewHolder and onBindViewHolder.
     */
    public static final int TOP_POST = 0;
    public static final int COMMON_POST = 1;
    public static final int LOAD_MORE = 2;
    public static final int NATIVE_AD = 3;
    Context context;
    private List<ContentListItems> posts;
    private LayoutInflater inflater;
    /**
     * loadCounter and categoryIdsArray are set only by the six-argument constructor. With the
     * four-argument one they stay 0 and null, and those values are still put into the load-more
     * intent.
     */
    private int loadCounter;
    private String[] categoryIdsArray;
    private Activity activity;


    public PostAdapter(Context context, List<ContentListItems> posts, boolean topPost,
                       Activity activity) {
        inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.context = context;
        this.topPost = topPost;
        this.activity = activity;
    }

    public PostAdapter(Context context, List<ContentListItems> posts, boolean topPost,
                       String[] categoryIdsArray, int loadCounter, Activity activity) {
        inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.context = context;
        this.topPost = topPost;
        this.categoryIdsArray = categoryIdsArray;
        this.loadCounter = loadCounter;
        this.activity = activity;
    }

    /**
     * Serves both the top and the common post layouts, so both layouts need all six of these ids.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView title;
        TextView date;
        ImageView image;
        ImageView save;
        ImageView share;

        public PostViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.post_layout);
            title = itemView.findViewById(R.id.post_title);
            date = itemView.findViewById(R.id.post_date);
            image = itemView.findViewById(R.id.post_image);
            save = itemView.findViewById(R.id.post_save);
            share = itemView.findViewById(R.id.post_share);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        // The marker row types are checked before the post layouts. Every other view type becomes
        // a PostViewHolder.
        if (viewType == LOAD_MORE) {
            return new LoadMoreButton(inflater.inflate
                    (R.layout.load_more_button_layout, parent, false));
        }
        if (viewType == NATIVE_AD) {
            return new NativeAdFrame(inflater.inflate
                    (R.layout.small_ad_container, parent, false));
        }
        // Example: with topPost true, view type 0 gets top_post_layout. With topPost false, or for
        // type 1, it gets common_post_layout.
        int layoutId = (topPost && viewType == TOP_POST) ? R.layout.top_post_layout :
                R.layout.common_post_layout;
        return new PostViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so the casts below depend on
        // getItemViewType giving the same answer as when the holder was created.
        int type = getItemViewType(position);

        if (type == LOAD_MORE) {

            LoadMoreButton loadMoreButton = (LoadMoreButton) holder;
            // The listener is set again on every bind because recycled holders would otherwise
            // keep an earlier row's listener.
            loadMoreButton.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoadMoreActivity.class);
                    intent.putExtra("category_id", categoryIdsArray);
                    intent.putExtra("counter", loadCounter);
                    context.startActivity(intent);
                }
            });
        } else if (type == NATIVE_AD) {
            NativeAdFrame frame = (NativeAdFrame) holder;
            // A new NativeAdUtils is created and an ad load starts on every bind, including when a
            // recycled ad frame is bound again.
            new NativeAdUtils().loadAd(activity, frame.frameLayout,
                    R.layout.native_ad_small_layout);
        } else {


            // Post rows index posts directly, so an adapter position is the same as a list index.
            final ContentListItems post
                    = posts.get(position);
            final PostViewHolder viewHolder = (PostViewHolder) holder;

            //set Post Title
            viewHolder.title.setText(post.getContentTitle());

            //Set Post Date
            try {

                // The stored date is parsed with a fixed pattern; a string in any other shape
                // throws ParseException, which is caught so the row binds with an empty date.
                Date date = new SimpleDateFormat
                        ("yyyy-MM-dd HH:mm:ss", Locale.US).parse(post.getContentDate());

                // This formatter has no Locale, so day and month names follow the device language.
                // Both formatters use the default time zone, so the clock time is unchanged, and "
                // IST" is appended as literal text.
                String postDate = new SimpleDateFormat("E, MMM dd yyyy | HH:mm").format(date);
                viewHolder.date.setText(postDate + " IST");


            } catch (ParseException e) {
                // On a ParseException the stack trace is printed and the date field is cleared.
                // The field must be cleared because a recycled holder could still show the
                // previous row's date.
                e.printStackTrace();
                viewHolder.date.setText("");
            }

            //Set Post Image
            Picasso.get().load
                    ("https://www.portal.example/wp-content/uploads/" + post.getContentImageUrl())
                    .fit().centerCrop().into(viewHolder.image);

            // The id is copied into a final local so the click listeners below can capture it.
            final String postId = post.getContentId();
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The detail screen receives the post id and an isNotification flag set to
                    // false.
                    Intent intent = new Intent(context, ContentDescriptionActivity.class);
                    intent.putExtra("postId", postId);
                    intent.putExtra("isNotification", false);
                    context.startActivity(intent);


                }
            });


            viewHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text is the title, a blank line, the web URL, another blank line
                    // and then a fixed signature line.
                    String title = post.getContentTitle() + "\n\n";
                    String url = post.getContentWebUrl() + "\n\n";
                    intent.putExtra(Intent.EXTRA_SUBJECT, "View this post");
                    intent.putExtra(Intent.EXTRA_TEXT, title + url + "Sent from Job Portal Android " +
                            "App ");
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                }
            });

            // One helper is made per bind. It is queried for the starting icon and closed, and the
            // same instance is used again inside the save listener.
            final DatabaseHelperClass helperClass = new DatabaseHelperClass(context);

            // The icon shows the database state at bind time, so a bookmark changed on another
            // screen appears when the row is bound again.
            if (helperClass.isInDatabase(postId)) {

                //show filled bookmark while item remains in database

                viewHolder.save.setImageResource(R.drawable.ic_bookmark_red_fill_24dp);

            } else {

                //show empty bookmark if item is not in database
                viewHolder.save.setImageResource(R.drawable.ic_turned_in_not_black_24dp);
            }
            helperClass.close();

            viewHolder.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click checks the database again instead of trusting the icon, so the
                    // toggle follows what is actually stored.
                    if (helperClass.isInDatabase(postId)) {

                        // show empty bookmark after item is deleted from database
                        viewHolder.save.setImageResource(R.drawable.ic_turned_in_not_black_24dp);

                        // The icon switches to empty before the delete runs, and the toast is
                        // shown whatever delete returns.
                        helperClass.delete(postId);
                        Toast.makeText(context, "Post Removed", Toast.LENGTH_SHORT).show();

                    } else {
                        // The icon and toast change only when insert returns true. If insert
                        // returns false the empty icon stays. The sixth value is always an empty
                        // string.
                        if (helperClass.insert(
                                postId,
                                post.getContentTitle(),
                                post.getContentDate(),
                                post.getContentImageUrl(),
                                post.getContentWebUrl(),
                                ""
                        )) {

                            //show filled bookmark after item is inserted in database
                            viewHolder.save.setImageResource(R.drawable.ic_bookmark_red_fill_24dp);

                            Toast.makeText(context, "Post Saved",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                    helperClass.close();

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // The count includes the load-more and native ad marker items, since they live in the same
        // list.
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so it is always TOP_POST whatever its content id. After
        // that, load-more is checked before native ad.
        if (position == 0) {
            return TOP_POST;
        } else if (isLoadMore(position)) {
            return LOAD_MORE;
        } else if (isNativeAd(position)) {
            return NATIVE_AD;
        }

        return COMMON_POST;
    }

    private boolean isNativeAd(int position) {
        ContentListItems item = posts.get(position);
        // A native ad row is marked by a list item whose content id is exactly "NATIVE_AD". The
        // comparison is case-sensitive, and a null id is not a match.
        return "NATIVE_AD".equals(item.getContentId());
    }

    private boolean isLoadMore(int position) {

        ContentListItems item = posts.get(position);
        // A "LOAD_MORE" item counts only when the context is MainActivity. Elsewhere it fails this
        // test and the native ad test, so it is bound as a common post.
        return "LOAD_MORE".equals(item.getContentId()) && context instanceof MainActivity;
    }

    /**
     * Holds the single button of the load-more row. Its click listener is attached in
     * onBindViewHolder.
     */
    class LoadMoreButton extends RecyclerView.ViewHolder {

        Button loadMoreButton;

        public LoadMoreButton(View itemView) {
            super(itemView);
            loadMoreButton = itemView.findViewById(R.id.load_more_button);
        }

    }

    /**
     * Holds the container that NativeAdUtils.loadAd fills with the small native ad layout.
     */
    class NativeAdFrame extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public NativeAdFrame(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.common_frame_layout);
        }
    }
}
