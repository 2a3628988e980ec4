package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvelix.sketchmaster.R;

import java.util.ArrayList;
import java.util.List;

import utils.PremiumChecker;

/**
 * Grid for MainActivity: fixed action tiles (icon and label) first, then one thumbnail per photo.
 * The tile order matches MainActivity's click handler.
 */
public class PhotoGridAdapter extends BaseAdapter {

    //Icon and label of each fixed tile
    public static final int[][] PREMIUM_TILES = {
            {R.drawable.tile_gallery, R.string.grid_tile_gallery},
            {R.drawable.tile_camera, R.string.grid_tile_camera},
            {R.drawable.tile_samples, R.string.grid_tile_samples},
            {R.drawable.tile_share, R.string.grid_tile_share}};
    public static final int[][] FREE_TILES = {
            {R.drawable.tile_premium, R.string.grid_tile_premium},
            {R.drawable.tile_gallery, R.string.grid_tile_gallery},
            {R.drawable.tile_camera, R.string.grid_tile_camera},
            {R.drawable.tile_samples, R.string.grid_tile_samples},
            {R.drawable.tile_more_apps, R.string.grid_tile_more_apps},
            {R.drawable.tile_share, R.string.grid_tile_share}};

    public Context context;
    public int[][] tiles;
    public List<Uri> uris = new ArrayList<>();

    public PhotoGridAdapter(Context context) {
        this.context = context;
        // Premium status is read once; MainActivity builds a new adapter on every reload.
        tiles = PremiumChecker.isPremium(context) ? PREMIUM_TILES : FREE_TILES;
    }

    public void addUri(Uri uri) {
        uris.add(uri);
    }

    @Override
    public int getCount() {
        return tiles.length + uris.size();
    }

    @Override
    public Object getItem(int position) {
        return position < tiles.length ? null : uris.get(position - tiles.length);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.grid_item_image);
        TextView label = convertView.findViewById(R.id.grid_item_label);

        if (position < tiles.length) {
            //Fixed tile - cancel any thumbnail load left on a recycled view
            Glide.with(context).clear(imageView);
            imageView.setImageResource(tiles[position][0]);
            label.setText(tiles[position][1]);
            label.setVisibility(View.VISIBLE);
        } else {
            //Photo thumbnail
            Glide.with(context).load(uris.get(position - tiles.length)).centerCrop().into(imageView);
            label.setVisibility(View.GONE);
        }
        return convertView;
    }
}
