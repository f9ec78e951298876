package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * View model of the web-content screens. The PDF written from a web page (ViewModelErrorRouter
 * route 0) is set on pdfLiveData, which HtmlToPdfActivity observes.
 */
class ContentViewModel : BaseViewModel() {
    @JvmField
    val pdfLiveData: MutableLiveData<File?> = MutableLiveData()

    /** The same LiveData as pdfLiveData, under the name the download router uses. */
    val downloadedFile: MutableLiveData<File?>
        get() = pdfLiveData
}
