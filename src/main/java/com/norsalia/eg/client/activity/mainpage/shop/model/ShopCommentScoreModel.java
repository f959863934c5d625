package com.norsalia.eg.client.activity.mainpage.shop.model;

/** The average scores of the appraisals, their number and the number rating 4 or more. */
public class ShopCommentScoreModel {
	private String describematch;
	private String serviceattitude;
	private String deliveryspeed;
	private String num;
	private String gradenum;

	public String getDescribematch() {
		return describematch;
	}

	public String getServiceattitude() {
		return serviceattitude;
	}

	public String getDeliveryspeed() {
		return deliveryspeed;
	}

	public String getNum() {
		return num;
	}

	public String getGradeNum() {
		return gradenum;
	}
}
