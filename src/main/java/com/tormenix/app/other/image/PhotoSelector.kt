package com.tormenix.app.other.image

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import files.FileUtils

/**
 * Headless fragment: adding it opens the system photo picker at once. maxCount above 1 allows
 * several images, exactly 1 allows one, and below 1 opens nothing, as the copy the fragment
 * manager re-creates after a rotation does (it keeps no callback to answer).
 */
class PhotoSelector(private val maxCount: Int = 0, private val callBack: (result: Intent) -> Int = { 0 }) : Fragment() {

    companion object {
        fun selectPhoto(manager: FragmentManager?, maxCount: Int, callBack: (result: Intent) -> Int) {
            manager?.let {
                it.beginTransaction().add(PhotoSelector(maxCount, callBack), "selector").commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (maxCount > 1) {
            val contract = PickMultipleVisualMedia(maxCount)
            // Registration has to happen while the fragment is being created, so the picker is
            // registered and launched here rather than later.
            registerForActivityResult(contract) { uris ->
                // Uris that cannot be resolved to a file path are skipped
                val paths = arrayListOf<String>()
                // A cancelled multiple pick still calls back, with an empty list.
                uris.forEach {
                    FileUtils.getPath(requireContext(), it)?.let { path ->
                        paths.add(path)
                    }
                }
                val intent = Intent()
                // Both branches use this key, so callers read one extra either way.
                intent.putStringArrayListExtra("select_result", paths)
                callBack(intent)
                parentFragmentManager.beginTransaction().remove(this).commit()
            }.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } else if (maxCount == 1) {
            val contract = PickVisualMedia()
            registerForActivityResult(contract) { uri ->
                uri?.let {
                    val path = FileUtils.getPath(requireContext(), uri)
                    val intent = Intent()
                    intent.putStringArrayListExtra("select_result", arrayListOf(path))
                    callBack(intent)
                }
                parentFragmentManager.beginTransaction().remove(this).commit()
            }.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
    }

}
