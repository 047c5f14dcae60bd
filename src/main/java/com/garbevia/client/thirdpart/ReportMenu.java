package com.garbevia.client.thirdpart;

import java.util.ArrayList;
import java.util.List;

/**
 * One report reason. id is sent to the server as the reason; data is the reported object.
 */
public class ReportMenu {

    public int id;
    public String name;
    public Object data;

    public ReportMenu(int id, String name, Object data) {
        this.id = id;
        this.name = name;
        this.data = data;
    }

    public static List<ReportMenu> createReportList(Object data) {
        List<ReportMenu> reportMenus = new ArrayList<>();
        reportMenus.add(new ReportMenu(1, "色情低俗", data));
        reportMenus.add(new ReportMenu(2, "政治敏感", data));
        reportMenus.add(new ReportMenu(3, "广告骚扰", data));
        reportMenus.add(new ReportMenu(4, "人身攻击", data));
        reportMenus.add(new ReportMenu(5, "其他", data));
        return reportMenus;
    }

    /**
     * The default reasons plus one for posts that do not fit their topic.
     */
    public static List<ReportMenu> createReportListByTopic(Object data) {
        List<ReportMenu> reportMenus = createReportList(data);
        reportMenus.add(reportMenus.size() - 1, new ReportMenu(6, "与话题无关", data));
        return reportMenus;
    }
}
