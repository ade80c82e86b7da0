/*
 * Holds one node of a form description as a plain mutable bean with no logic of its own. Nesting
 * comes from the fields list, whose entries are further B2BFormField objects, so a whole form is a
 * tree of these. The title and value boxes are untyped string-keyed maps whose contents the bean
 * does not check.
 */
package app.b2b;

import java.util.List;
import java.util.Map;

public class B2BFormField {
	private String id;
	private String submitText;
	private String visibility;
	private String dependency;
	private String dependentOn;
	/**
	 * Child fields; null until set, and the getter returns the stored list itself, so changes made
	 * through it show in this node.
	 */
	private List<B2BFormField> fields;
	private Map<String,Object> titleBox;
	private Map<String,Object> valueBox;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSubmitText() {
		return submitText;
	}
	public void setSubmitText(String submitText) {
		this.submitText = submitText;
	}
	public String getVisibility() {
		return visibility;
	}
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
	public String getDependency() {
		return dependency;
	}
	public void setDependency(String dependency) {
		this.dependency = dependency;
	}
	public String getDependentOn() {
		return dependentOn;
	}
	public void setDependentOn(String dependentOn) {
		this.dependentOn = dependentOn;
	}
	public List<B2BFormField> getFields() {
		return fields;
	}
	public void setFields(List<B2BFormField> fields) {
		this.fields = fields;
	}
	public Map<String, Object> getTitleBox() {
		return titleBox;
	}
	public void setTitleBox(Map<String, Object> titleBox) {
		this.titleBox = titleBox;
	}
	public Map<String, Object> getValueBox() {
		return valueBox;
	}
	public void setValueBox(Map<String, Object> valueBox) {
		this.valueBox = valueBox;
	}
	
}
