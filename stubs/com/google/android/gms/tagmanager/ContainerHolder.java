// Stand-in for Google Tag Manager's ContainerHolder (com.google.android.gms:play-services-tagmanager
// is not served): the result of loading a Tag Manager container.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result {

    /**
     * The loaded container, null while none is available.
     */
    Container getContainer();
}
