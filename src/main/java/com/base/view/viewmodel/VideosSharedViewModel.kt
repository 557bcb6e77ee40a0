package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peldeto.bouser.mym.bo.PlaylistBO

class VideosSharedViewModel : ActivityFragmentSharedViewModel() {

    /** region Live Data **/
    private var _playListClicked = MutableLiveData<PlaylistBO>()
    val playListClicked: LiveData<PlaylistBO> = _playListClicked
    /** endregion LiveData **/

    /** region GoTo objects **/
    fun onPlayListClicked(playList: PlaylistBO) {
        // postValue allows calls from any thread. LiveData keeps the last playlist and delivers it
        // again to new observers.
        _playListClicked.postValue(playList)
    }
    /** endregion GoTo objects **/
}
