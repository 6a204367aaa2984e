/*
 * Holds shared constants in nested interfaces: a QR result code and key, and two string keys for
 * loading a page.
 */
package com.talvotia.store.base.core;

public interface Contacts {
    interface ActivityResult{
    }

    interface QrCode {
        int RESULT_CODE = 5398;
        String QrResultStr = "QrResultStr";
    }
    interface LoadH5{
        String TITLE = "title";
        String WEBURL = "weburl";
    }

    interface H5Url{
    }

    interface SPConstant{
    }
}
