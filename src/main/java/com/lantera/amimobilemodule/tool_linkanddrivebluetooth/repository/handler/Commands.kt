package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

/**
 * Each name here is passed around as a plain string, so a value must be spelled exactly as
 * written. These are const vals, which Kotlin inlines into every use site. After changing a value,
 * every module that refers to it must be recompiled, or it keeps the old text. ToWrite names are
 * requests sent out. ToRead names are values coming back. Most ToWrite getters have a ToRead
 * counterpart without "Get", for example AudioGetVolume and AudioVolume. That pairing is not
 * uniform, as MediaGetMetadataType and MediaMetadata show. Keep such pairs together when adding or
 * renaming one. Several write names share a single read name, for example AudioVolumeSet,
 * AudioVolumeUp and AudioVolumeDown all alongside AudioVolume. AudioFadFront and AudioFadRear both
 * step the fader that AudioFader reports. ListView read names mark states of a list created with
 * CreateListView and released with DestroyListView. The CAN data read names come in sized
 * variants, so each subscription may deliver under more than one name.
 */
internal object Commands {

    /** Container ID for all write commands */
    internal object ToWrite {
        /** Get the audio source from the system  */
        const val AudioGetSource = "audioGetSource"

        /** Set the audio source of the system  */
        const val AudioSetSource = "audioSetSource"

        /** Get the available sources on the system  */
        const val AudioGetAvlbSources = "audioGetAvlbSources"

        /** Set the current volume in the system  */
        const val AudioVolumeSet = "audioVolumeSet"

        /** Increase by one step the current volume in the system  */
        const val AudioVolumeUp = "audioVolumeUp"

        /** Decrease by one step the current volume in the system  */
        const val AudioVolumeDown = "audioVolumeDown"

        /** Get the current volume from the system  */
        const val AudioGetVolume = "audioGetVolume"

        /** Set the current treble in the system  */
        const val AudioSetTreble = "audioSetTreble"

        /** Increase by one step the current treble in the system  */
        const val AudioTrebleUp = "audioTrebleUp"

        /** Decrease by one step the current treble in the system  */
        const val AudioTrebleDown = "audioTrebleDown"

        /** Get the current treble from the system  */
        const val AudioGetTreble = "audioGetTreble"

        /** Set the current bass in the system  */
        const val AudioSetBass = "audioSetBass"

        /** Increase by one step the current bass in the system  */
        const val AudioBassUp = "audioBassUp"

        /** Decrease by one step the current bass in the system  */
        const val AudioBassDown = "audioBassDown"

        /** Get the current bass from the system  */
        const val AudioGetBass = "audioGetBass"

        /** Set the current middle value in the system  */
        const val AudioSetMiddle = "audioSetMiddle"

        /** Increase by one step the current middle value in the system  */
        const val AudioMiddleUp = "audioMiddleUp"

        /** Decrease by one step the current middle value in the system  */
        const val AudioMiddleDown = "audioMiddleDown"

        /** Get the current middle value from the system  */
        const val AudioGetMiddle = "audioGetMiddle"

        /** Set the current balance in the system  */
        const val AudioSetBalance = "audioSetBalance"

        /** Increase by one step the current balance in the system  */
        const val AudioBalanceUp = "audioBalanceUp"

        /** Decrease by one step the current balance in the system  */
        const val AudioBalanceDown = "audioBalanceDown"

        /** Get the current balance value from the system  */
        const val AudioGetBalance = "audioGetBalance"

        /** Set the current fader value in the system  */
        const val AudioSetFader = "audioSetFader"

        /** Increase by one step the current fad front value in the system  */
        const val AudioFadFront = "audioFadFront"

        /** Increase by one step the current fad rear value in the system  */
        const val AudioFadRear = "audioFadRear"

        /** Get the current fader value from the system  */
        const val AudioGetFader = "audioGetFader"

        /** Get whether the loudness is enabled or disabled  */
        const val AudioGetLoudness = "audioGetLoudness"

        /** Toggle the loudness in the system  */
        const val AudioTogLoudness = "audioTogLoudness"

        /** Toggle the audio mute state  */
        const val AudioToggleMute = "audioToggleMute"

        /** Get the audio mute state  */
        const val AudioGetMuteState = "audioGetMuteState"

        /** Set the audio mute request state  */
        const val AudioMuteReq = "audioMuteReq"

        /** Get the active speed volume  */
        const val AudioGetSpeedVolume = "audioGetSpeedVolume"

        /** Set the speed volume state  */
        const val AudioSetSpeedVolume = "audioSetSpeedVolume"

        /** Get A2DP connected Bluetooth device's friendly name and address  */
        const val AudioGetA2DPDeviceInfo = "audioGetA2DPDeviceInfo"

        /**
         * Create the list view
         */
        const val CreateListView = "createListView"

        /**
         * Destroy the list
         */
        const val DestroyListView = "destroyListView"

        /**
         * Update list view
         */
        const val UseListViewItem = "useListViewItem"

        /**
         * Search a list view from a specific category index
         */
        const val SearchListView = "searchListView"

        /**
         * Move a list view to a category index
         */
        const val MoveListView = "moveListView"

        /** Get the reading state  */
        const val MediaGetUsbReading = "mediaGetUsbReading"

        /** Get the track's metadata  */
        const val MediaGetMetadataType = "mediaGetMetadataType"

        /** Get the total track time  */
        const val MediaGetTotalTrackTime = "mediaGetTotalTrackTime"

        /** Get the currently playing track time  */
        const val MediaGetTrackTime = "mediaGetTrackTime"

        /** Seek to a time position within the track  */
        const val MediaSetTrackTime = "mediaSetTrackTime"

        /** Fast forward  */
        const val MediaFF = "mediaFF"

        /** Rewind  */
        const val MediaFB = "mediaFB"

        /** Toggle the shuffle mode of the player  */
        const val MediaTogShuffle = "mediaTogShuffle"

        /** Get the shuffle state of the player  */
        const val MediaGetTrackShuffle = "mediaGetTrackShuffle"

        /** Toggle the repeat mode of the player  */
        const val MediaTogRepeat = "mediaTogRepeat"

        /** Get the current repeat mode active for the player  */
        const val MediaGetTrackRepeat = "mediaGetTrackRepeat"

        /** Start the playback of the player  */
        const val MediaPlay = "mediaPlay"

        /** Pause the playback of the player  */
        const val MediaPause = "mediaPause"

        /** Skip to next track  */
        const val MediaNextTrack = "mediaNextTrack"

        /** Skip to previous track  */
        const val MediaPreviousTrack = "mediaPreviousTrack"

        /**
         * Send a key press event to the radio.
         */
        const val PressEvent = "pressEvent"

        /**
         * Send a key release event to the radio.
         */
        const val ReleaseEvent = "releaseEvent"

        /** Get the vehicle ID from the radio  */
        const val RadioGetVehicleID = "radioGetVehicleID"

        /** Get the ignition setting of the radio  */
        const val RadioGetIgnitionSetting = "radioGetIgnitionSetting"

        /** Set the ignition setting of the radio  */
        const val RadioSetIgnitionSetting = "radioSetIgnitionSetting"

        /** Restore the radio settings  */
        const val RadioRestoreSettings = "radioRestoreSettings"

        /** Reset the radio system  */
        const val RadioResetSystem = "radioResetSystem"

        /** Set the radio DQ autolaunch setting  */
        const val RadioAutolaunchSetSts = "radioAutolaunchSetSts"

        /** Get the radio DQ autolaunch state  */
        const val RadioAutolaunchGetSts = "radioAutolaunchGetSts"

        /** Subscribe to the real-time CAN data  */
        const val SubscribeRealTimeCANData = "subscribeRealTimeCANData"

        /** Unsubscribe from the real-time CAN data  */
        const val UnsubscribeRealTimeCANData = "unsubscribeRealTimeCANData"

        /** Subscribe to the buffered CAN data  */
        const val SubscribeBufferedCANData = "subscribeBufferedCANData"

        /** Unsubscribe from the buffered CAN data  */
        const val UnsubscribeBufferedCANData = "unsubscribeBufferedCANData"

        /** Subscribe to the on change CAN data  */
        const val SubscribeOnChangeCANData = "subscribeOnChangeCANData"

        /** Unsubscribe from the on change CAN data  */
        const val UnsubscribeOnChangeCANData = "unsubscribeOnChangeCANData"
    }

    /** Container ID for all read commands  */
    internal object ToRead {
        /** Get the radio identifier  */
        const val RadioID = "radioID"

        /** Get the vehicle identifier via the radio  */
        const val RadioVehicleID = "radioVehicleID"

        /** Get the radio ignition setting state  */
        const val RadioIgnitionSetting = "radioIgnitionSetting"

        /** Get the acknowledgement of the radio settings restore  */
        const val RadioRestoreSettingsACK = "radioRestoreSettingsACK"

        /** Get the radio DQ autolaunch state  */
        const val RadioAutolaunchSts = "radioAutolaunchSts"

        /** Get the current RBT timestamp  */
        const val CurrentRBTTimestamp = "currentRBTTimestamp"

        /** Get the audio source of the system  */
        const val AudioSource = "audioSource"

        /** Get the available sources on the system  */
        const val AudioAvlbSources = "audioAvlbSources"

        /** Get the current volume of the system  */
        const val AudioVolume = "audioVolume"

        /** Get the current treble value of the system  */
        const val AudioTreble = "audioTreble"

        /** Get the current bass value of the system  */
        const val AudioBass = "audioBass"

        /** Get the current middle value of the system  */
        const val AudioMiddle = "audioMiddle"

        /** Get the current balance value of the system  */
        const val AudioBalance = "audioBalance"

        /** Get the current fader value of the system  */
        const val AudioFader = "audioFader"

        /** Get the loudness of the system  */
        const val AudioLoudness = "audioLoudness"

        /** Get the audio mute state  */
        const val AudioMute = "audioMute"

        /** Get the active speed volume  */
        const val AudioSpeedVolume = "audioSpeedVolume"

        /** Get A2DP connected Bluetooth device's friendly name and address  */
        const val AudioA2DPDeviceInfo = "audioA2DPDeviceInfo"

        /**
         * Request taken into account when the list view has been deleted
         */
        const val ListViewEmpty = "listViewEmpty"

        /**
         * Request taken into account when the list view is ready
         */
        const val ListViewReady = "listViewReady"

        /**
         * Request taken into account when the list view that is used is invalid
         */
        const val ListViewInvalid = "listViewInvalid"

        /**
         * Request taken into account when we update a list view
         */
        const val ListViewUpdateObject = "listViewUpdateObject"

        /**
         * Request taken into account when we add a list view to another
         */
        const val ListViewAddObject = "listViewAddObject"

        /**
         * Request taken into account when we remove a list view item to another
         */
        const val ListViewRemoveObject = "listViewRemoveObject"

        /** Get the reading state  */
        const val MediaUsbReading = "mediaUsbReading"

        /** Get the track's metadata  */
        const val MediaMetadata = "mediaMetadata"

        /** Get the total track time  */
        const val MediaTotalTrackTime = "mediaTotalTrackTime"

        /** Get the currently playing track time  */
        const val MediaTrackTime = "mediaTrackTime"

        /** Get the shuffle state of the player  */
        const val MediaTrackShuffle = "mediaTrackShuffle"

        /** Get the repeat mode active for the player  */
        const val MediaTrackRepeat = "mediaTrackRepeat"

        /** Get the playback state of the player  */
        const val MediaPlaybackState = "mediaPlaybackState"

        /** Get the buffered CAN data value  */
        const val BufferedCANData = "bufferedCANData"

        /** Get the 2048 bytes buffered CAN data value  */
        const val BufferedCANData2048Bytes = "bufferedCANData2048Bytes"

        /** Get the on change CAN data value  */
        const val OnChangeCANData = "onChangeCANData"

        /** Get the 2048 bytes real-time CAN data value  */
        const val RealTimeCANData2048Bytes = "realTimeCANData2048Bytes"

        /** Get the real-time CAN data value  */
        const val RealTimeCANData = "realTimeCANData"
    }
}
