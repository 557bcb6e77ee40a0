/*
 * Binds each Application to a list row with its name, description, icon and an access or install
 * button. Rows reuse their view lookups through a holder stored in the view tag. The button opens
 * the app by its id when it is installed; otherwise it tags a download click and opens the store
 * page for its store id.
 */
package com.peldeto.mym.activity.hubapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.domain.entities.Application;
import com.base.domain.entities.TaggingData;
import com.base.utils.AppUtils;
import com.base.utils.UIUtils;
import com.base.view.activities.BaseActivityViewModel;
import com.peldeto.mym.R;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class HubAppAdapter extends ArrayAdapter<Application>
{
    private Context context;
    private final List<Application> apps;
    private final AppUtils appUtils = KoinJavaComponent.get(AppUtils.class);
    /**
     * Injected lazily, so UIUtils is first resolved when a row needs an icon.
     */
    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);
    private final BaseActivityViewModel baseActivityViewModel = KoinJavaComponent.get(BaseActivityViewModel.class);

    public HubAppAdapter(Context context, List<Application> appBO)
    {
        super(context, R.layout.item_carinfo_child_documentation, appBO);
        this.context = context;
        apps = appBO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HubAppHolder holder;
        // A recycled row already holds its views in the tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_carinfo_child_documentation, parent, false);
            holder = new HubAppHolder();
            // The title id comes from androidx.media's R class, so the row layout must use that id
            // for the title to be found.
            holder.txtTitle = convertView.findViewById(androidx.media.R.id.title);
            holder.txtDoc = convertView.findViewById(R.id.textDoc);
            holder.imgDoc = convertView.findViewById(R.id.ic_doc);
            holder.btnDoc = convertView.findViewById(R.id.btn_doc);
            convertView.setTag(holder);
        }
        else
        {
            holder = (HubAppHolder) convertView.getTag();
        }

        Application appBO = apps.get(position);
        if (appBO != null)
        {
            holder.txtTitle.setText(appBO.getName());
            holder.txtDoc.setText(appBO.getDescription());

            // The icon is looked up by resource name taken from the app data.
            Drawable drawable = uiUtils.getValue().getDrawableResourceByName(appBO.getIcon());
            holder.imgDoc.setImageDrawable(drawable);

            // The install state is read at bind time and captured by the listener, so the button
            // follows the state from when the row was last shown.
            boolean appInstalled = appUtils.isApplicationInstalled(appBO.getId());
            if (appInstalled)
                holder.btnDoc.setText(R.string.HubApp_Access_Button);
            else
                holder.btnDoc.setText(R.string.HubApp_Install_Button);

            holder.btnDoc.setOnClickListener(v -> {
                // Launching uses the app id, while the store is opened with the separate store id,
                // and only the install path is tagged.
                if (appInstalled) appUtils.launchApplicationByPackageName(appBO.getId());
                else
                {
                    baseActivityViewModel.pushClickEvent(new TaggingData("MY_APPS", "CLICK_DOWNLOAD", "OPEN_APP", ""));
                    appUtils.lauchPlayStoreForPackage(appBO.getStoreId());
                }
            });
        }
        return convertView;
    }

    private static class HubAppHolder
    {
        TextView txtTitle;
        TextView txtDoc;
        ImageView imgDoc;
        TextView btnDoc;
    }
}
