// Stand-in for Google Tag Manager's TagManager (com.google.android.gms:play-services-tagmanager is
// not served). A plain stand-in: containers are not downloaded, a load gives at once a holder
// for the container id asked, and events go to an in-memory data layer.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public class TagManager {

    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLoggingEnabled;

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        verboseLoggingEnabled = enabled;
    }

    /**
     * defaultContainerResourceId names the container packaged with the app (-1 for none); the
     * stand-in keeps only the id of the container.
     */
    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        return new LoadedContainer(new Holder(new Container(containerId)));
    }

    private static final class Holder implements ContainerHolder {
        private final Container container;

        Holder(Container container) {
            this.container = container;
        }

        @Override
        public Container getContainer() {
            return container;
        }

        @Override
        public Status getStatus() {
            return Status.RESULT_SUCCESS;
        }
    }

    /** A load that has already finished. */
    private static final class LoadedContainer extends PendingResult<ContainerHolder> {
        private final ContainerHolder holder;
        private boolean canceled;

        LoadedContainer(ContainerHolder holder) {
            this.holder = holder;
        }

        @Override
        public ContainerHolder await() {
            return holder;
        }

        @Override
        public ContainerHolder await(long time, TimeUnit unit) {
            return holder;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback) {
            if (!canceled) callback.onResult(holder);
        }

        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
