/*
 * Maps a row of config_custom_color to a color's code, name and rank, with the ID generated by the
 * persistence provider, and orders colors by rank through compareTo.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity class which used to hold available color details
 */
@Entity
@Table(name = "config_custom_color")
public class CustomColor implements Comparable{

	@Id
	@Column(name = "color_id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer colorID;
	
	@Column(name = "color_code")
	private String colorCode;
	
	@Column(name = "color_name")
	private String colorName;
	
	@Column(name = "color_rank")
	private Integer colorRank;
	
	
	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}
	
	public Integer getColorID() {
		return colorID;
	}

	public void setColorID(Integer colorID) {
		this.colorID = colorID;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	
	public Integer getColorRank() {
		return colorRank;
	}

	public void setColorRank(Integer colorRank) {
		this.colorRank = colorRank;
	}

	@Override
	public String toString() {
		return "CustomColor [colorID=" + colorID + ", colorCode=" + colorCode
				+ ", colorName=" + colorName + ", colorRank=" + colorRank + "]";
	}

	/**
	 * Subtracts the other rank from this one, treating a null rank on this side as 0. For example,
	 * ranks 3 and 5 give -2, and a null rank here against 5 gives -5. When the argument or its
	 * rank is null, the result is this rank itself, or 0 if this rank is null too. An argument
	 * that isn't a CustomColor throws ClassCastException, since Comparable is used raw.
	 */
	@Override
	public int compareTo(Object o) {
		if(o==null||((CustomColor)o).getColorRank()==null){
			if(colorRank==null){
				return 0;
			}
			else
				return colorRank;
		}else{
			CustomColor o1=(CustomColor)o;
			if(colorRank==null){
				return 0-o1.getColorRank();
			}
			else
				return colorRank-o1.getColorRank();
		}	
	}
}
