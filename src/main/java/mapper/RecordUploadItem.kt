package mapper

import com.tormenix.app.measure.bean.UploadEvreVikDataBean

/** One growth (baby) record as sent in an upload: the upload bean the server reads. */
typealias RecordUploadItem = UploadEvreVikDataBean
