/*
 * Callbacks for a report request: a message on success, another on failure.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;

public interface FireWorkReportView extends IView {
    void Success(String msg);
    void Fail(String msg);
}
