package com.dravanex.qnble.work;

import androidx.core.app.WorkService;

/**
 * Base of the BLE library's work services (scale, tape): each queued intent reaches
 * onHandleWork on a worker thread.
 */
public abstract class QnWorkService extends WorkService {
}
