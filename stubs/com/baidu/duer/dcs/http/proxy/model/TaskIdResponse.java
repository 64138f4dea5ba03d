/*
 * Stand-in for the Baidu DCS SDK's TaskIdResponse (the SDK is on no registry): the id of a started bind task.
 */
package com.baidu.duer.dcs.http.proxy.model;

public class TaskIdResponse {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
