/*
 * Adapts a list of share-target labels to rows of share_dialog_item. Each row shows the label in
 * the tertiary typeface, with an icon picked by matching the label exactly against fixed names.
 * Rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row reads the
 * holder back from that tag, so each holder stays paired with its view. The count comes from the
 * list passed in, which the adapter keeps as its own reference.
 */
package com.briberel.goalalert.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;

import java.util.List;

public class ShareArrayAdapter extends ArrayAdapter<String> {

    /**
     * Labels compared in getView's switch; a label with any other text leaves the image view as it
     * is.
     */
    private final static String WHATSUP = "WhatsApp";
    private final static String TWITTER = "Twitter";
    private final static String INSTAGRAM = "Instagram";
    private final static String GOOGLE_PLUS = "Google +";
    private final static String FACEBOOK = "Facebook";
    private final static String SAVE_PHONE = "Opslaan op je telefoon";

    /**
     * The same list handed to the superclass; getCount reads its size, so it must not be null.
     */
    List<String> items;


    public ShareArrayAdapter(Context context, List<String> objects) {
        super(context, R.layout.share_dialog_item, objects);
        this.items = objects;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and bound; a recycled row's holder is read back from its tag
        // instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.share_dialog_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String item = getItem(position);
        // A null item leaves the row's text and icon unchanged.
        if (item != null) {
            switch (item) {
                case WHATSUP:
                    viewHolder.imageView.setImageResource(R.drawable.ic_whatsup);
                    break;
                case TWITTER:
                    viewHolder.imageView.setImageResource(R.drawable.ic_twitt);
                    break;
                case INSTAGRAM:
                    viewHolder.imageView.setImageResource(R.drawable.ic_insta);
                    break;
                case GOOGLE_PLUS:
                    viewHolder.imageView.setImageResource(R.drawable.ic_gplus);
                    break;
                case FACEBOOK:
                    viewHolder.imageView.setImageResource(R.drawable.ic_facebook);
                    break;
                case SAVE_PHONE:
                    viewHolder.imageView.setImageResource(R.drawable.ic_download);
                    break;
                default:
                    break;
            }
            viewHolder.itemView.setText(item);
            viewHolder.itemView.setTypeface(GoalApplication.getTertiaryTypeface());
        }
        return convertView;
    }

    /**
     * Binds its fields once, when the row is inflated, and is then reused for every item shown in
     * that row.
     */
    protected static class ViewHolder {
        protected TextView itemView;
        protected ImageView imageView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
