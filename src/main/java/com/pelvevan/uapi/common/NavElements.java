/*
 * One node of a navigation menu tree: display name and URL, child nodes, selection flags, and
 * script and CSS class hints. WebSerializedName gives three of the fields short web keys.
 */
package com.pelvevan.uapi.common;

import com.pelvevan.uapi.helper.gson.WebSerializedName;

import java.util.ArrayList;
import java.util.List;

public class NavElements {

	@WebSerializedName("dsplyNm")
	String displayName;
	@WebSerializedName("dsplyUrl")
	String displayURL;
	@WebSerializedName("subEleLst")
	List<NavElements> subElementList;
	public boolean selected;
	public boolean tempNav;

	public String onclickJavascript;
	public String className;
	public String listClassName;
	private Integer parentActionId = 0;
	private Integer orderInMenuTree = 0;

	public String subElementsHTML;


	public NavElements()
	{
		selected = false;
		tempNav = false;
	}

	/**
	 * Creates the child list on first use, so a leaf keeps a null list; duplicates and null
	 * children are appended as given.
	 */
	public void addToList(NavElements subElement){
		if(subElementList==null){
			subElementList = new ArrayList<NavElements>();
		}
		subElementList.add(subElement);
	}


}
