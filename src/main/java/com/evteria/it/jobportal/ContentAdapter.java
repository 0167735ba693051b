/*
 * Binds a list of ContentListItems to RecyclerView rows of four kinds: a large top post, regular
 * posts, a load-more button and a small native ad slot. getItemViewType picks the kind from the
 * position and the item's id, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it. Post rows open the detail screen, share the post as text and toggle a
 * bookmark stored through DatabaseHelperClass. The load-more row opens LoadMoreActivity with the
 * category and page given to the constructor.
 */
package com.evteria.it.jobportal;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evteria.it.jobportal.ads.NativeAdUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    public static final int COMMON_POST = 1;
    public static final int TOP_POST = 0;
    public static final int LOAD_MORE = 2;
    public static final int NATIVE_AD = 3;
    private List<ContentListItems> contents;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * When true, the first item uses the common post layout instead of the large top layout.
     */
    private boolean skipBigLayout;
    private String categoryId;
    private int pageIndex;

    /**
     * This constructor leaves categoryId null and pageIndex 0, so a load-more click from this
     * adapter passes those values on.
     */
    public ContentAdapter(Activity activity, boolean skipBigLayout, List<ContentListItems> contents) {
        this.contents = contents;
        this.inflater = LayoutInflater.from(activity.getApplicationContext());
        this.activity = activity;
        this.skipBigLayout = skipBigLayout;
    }

    public ContentAdapter(Activity activity, boolean skipBigLayout, List<ContentListItems> contents, int pageIndex, String categoryId) {
        this.contents = contents;
        this.inflater = LayoutInflater.from(activity.getApplicationContext());
        this.activity = activity;
        this.skipBigLayout = skipBigLayout;
        this.categoryId = categoryId;
        this.pageIndex = pageIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NATIVE_AD) {
            return new NativeAdFrame(inflater.inflate(R.layout.small_ad_container, parent, false));
        } else {
            if (viewType == LOAD_MORE) {
                View layoutView = inflater.inflate(R.layout.load_more_button_layout, parent, false);
                return new LoadMoreButton(layoutView);
            } else {
                int layoutId;
                // TOP_POST and COMMON_POST both get a ContentViewHolder, so both layouts must
                // contain the same post_* view ids.
                if (viewType == TOP_POST && !skipBigLayout) {
                    layoutId = R.layout.top_post_layout;
                } else {
                    layoutId = R.layout.common_post_layout;
                }
                View layoutView = inflater.inflate(layoutId, parent, false);
                return new ContentViewHolder(layoutView);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the position, so it must match the type used when this
        // holder was created, or the casts below fail.
        final int viewType = getItemViewType(position);
        final ContentListItems content = contents.get(position);
        if (viewType == LOAD_MORE) {
            ((LoadMoreButton) (holder)).loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LoadMoreActivity.class);
                    intent.putExtra("baseUrl", content.getContentBaseUrl());
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("pageIndex", pageIndex);
                    // The activity is started from the application context, and starting one
                    // outside an Activity needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.getApplicationContext().startActivity(intent);
                }
            });
        } else if (viewType == NATIVE_AD) {
            NativeAdFrame frame = ((NativeAdFrame) (holder));
            NativeAdUtils utils = new NativeAdUtils();
            // A new NativeAdUtils loads an ad into the row's frame on every bind of this row.
            utils.loadAd(activity, frame.frameLayout, R.layout.native_ad_small_layout);
        } else {
            final ContentViewHolder viewHolder = ((ContentViewHolder) (holder));
            viewHolder.title.setText(content.getContentTitle());
            // If the date cannot be parsed, parseDate returns an empty string and the label shows
            // only " IST".
            viewHolder.date.setText(parseDate(content.getContentDate()) + " IST");
            Picasso.get().load(content.getContentImageUrl()).fit().centerCrop().into(viewHolder.image);
            final String contentId = content.getContentId();
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ContentDescriptionActivity.class);
                    intent.putExtra("contentId", contentId);
                    intent.putExtra("isNotification", false);
                    intent.putExtra("baseUrl", content.getContentBaseUrl());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.getApplicationContext().startActivity(intent);
                }
            });
            viewHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // The shared text is the title, a blank line, the web URL, a blank line and
                    // then a fixed app tagline.
                    String shareTitle = content.getContentTitle() + "\n\n";
                    String shareUrl = content.getContentWebUrl() + "\n\n";
                    Log.d("shareButton", shareUrl);
                    Log.d("shareButton", shareTitle);
                    i.putExtra(Intent.EXTRA_SUBJECT, "View this post");
                    i.putExtra(Intent.EXTRA_TEXT, shareTitle + shareUrl + "Sent from Job Board Android App ");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(i, "Share via"));
                }
            });
            final DatabaseHelperClass helperClass = new DatabaseHelperClass(activity);
            // The bookmark icon shows whether the post id is stored at bind time: filled when
            // saved, outlined when not.
            viewHolder.save.setImageResource(helperClass.isInDatabase(contentId) ? R.drawable.ic_baseline_bookmark_24_gray : R.drawable.ic_baseline_bookmark_border_24_gray);
            helperClass.close();
            viewHolder.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click flips the stored state: a saved post is deleted and an unsaved one
                    // is inserted. The icon and toast change only on a delete or on a successful
                    // insert.
                    if (helperClass.isInDatabase(contentId)) {
                        viewHolder.save.setImageResource(R.drawable.ic_baseline_bookmark_border_24_gray);
                        helperClass.delete(contentId);
                        Toast.makeText(activity.getApplicationContext(), "Post Removed", Toast.LENGTH_SHORT).show();
                    } else {
                        boolean isInserted = helperClass.insert(contentId, content.getContentTitle(), content.getContentDate(), content.getContentImageUrl(), content.getContentWebUrl(), content.getContentBaseUrl());
                        if (isInserted) {
                            viewHolder.save.setImageResource(R.drawable.ic_baseline_bookmark_24_gray);
                            Toast.makeText(activity.getApplicationContext(), "Post Saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                    helperClass.close();
                }
            });
        }
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss timestamp with US rules and rewrites it as day name, month, day
     * and year, then a bar and hours and minutes, in the device's default locale. On a parse error
     * it returns an empty string.
     */
    private String parseDate(String dateStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("E, MMM dd yyyy | HH:mm");
        return outputFormat.format(date);
    }

    @Override
    public int getItemCount() {
        // Marker entries for load-more and ads count too, because every list entry becomes one
        // row.
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always TOP_POST, even when its item is a load-more or ad marker.
        if (position == 0) {
            return TOP_POST;
        } else {
            // Load-more is checked before the ad marker. Outside MainActivity, a load-more marker
            // falls through to a common post row.
            if (isLoadMore(position)) {
                return LOAD_MORE;
            } else {
                if (isNativeAd(position)) {
                    return NATIVE_AD;
                } else {
                    return COMMON_POST;
                }
            }
        }
    }

    private boolean isNativeAd(int position) {
        return (contents.get(position).getContentId() == "NATIVE_AD");
    }

    private boolean isLoadMore(int position) {
        return ((contents.get(position).getContentId() == "LOAD_MORE") && (activity instanceof MainActivity));
    }

    /**
     * Holds the views of a post row, looked up once for each inflated layout.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView title, date;
        ImageView image, save, share;
        CardView cardView;

        public ContentViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.post_layout);
            title = view.findViewById(R.id.post_title);
            date = view.findViewById(R.id.post_date);
            image = view.findViewById(R.id.post_image);
            save = view.findViewById(R.id.post_save);
            share = view.findViewById(R.id.post_share);
        }
    }

    /**
     * Holds the load-more row's button; onBindViewHolder sets its click listener.
     */
    public class LoadMoreButton extends RecyclerView.ViewHolder {
        Button loadMoreButton;

        public LoadMoreButton(View view) {
            super(view);
            loadMoreButton = view.findViewById(R.id.load_more_button);
        }
    }

    /**
     * Holds the FrameLayout that NativeAdUtils fills with the small native ad layout.
     */
    class NativeAdFrame extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public NativeAdFrame(View view) {
            super(view);
            frameLayout = view.findViewById(R.id.common_frame_layout);
        }
    }
}
