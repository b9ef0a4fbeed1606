package com.cisco.insight.reporting.charting.bo.impl;

import java.text.AttributedString;
import java.text.NumberFormat;

import org.jfree.chart.labels.AbstractPieItemLabelGenerator;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.data.general.PieDataset;
import org.jfree.util.ObjectList;

/**
 * Pie label generator that can hold an attributed label per section, and that labels only the
 * first ten sections.
 */
public class CustomLabelGenerator  extends AbstractPieItemLabelGenerator
implements PieSectionLabelGenerator {

	public static final String   DEFAULT_SECTION_LABEL_FORMAT = "{0}";

	/**
	 * Sparse list indexed by section; sections never set read back as null.
	 */
	private ObjectList attributedLabels = new ObjectList();

	/**
	 * Creates a new label generator for pie chart sections, using default
	 * number formatters.
	 */
	public CustomLabelGenerator() {
		// The "{0}" format shows only the section key, without value or percentage.
		this(DEFAULT_SECTION_LABEL_FORMAT, NumberFormat.getNumberInstance(),
				NumberFormat.getPercentInstance());
	}

	/**
	 * Creates a new label generator for pie chart sections.
	 *
	 * @param labelFormat  the label format string (<code>null</code> not
	 *                     permitted).
	 */
	public CustomLabelGenerator(String labelFormat) {
		this(labelFormat, NumberFormat.getNumberInstance(),
				NumberFormat.getPercentInstance());
	}

	/**
	 * Creates a new pie section label generator.
	 *
	 * @param labelFormat  the format string (<code>null</code> not permitted).
	 * @param numberFormat  the format object for the values (<code>null</code>
	 *                      not permitted).
	 * @param percentFormat  the format object for the percentages
	 *                       (<code>null</code> not permitted).
	 */
	public CustomLabelGenerator(String labelFormat, NumberFormat numberFormat,
			NumberFormat percentFormat) {
		super(labelFormat, numberFormat, percentFormat);
	}

	/**
	 * Returns the attributed label for the given section, or <code>null</code>
	 * if none.
	 *
	 * @param section  the section index.
	 */
	public AttributedString getAttributedLabel(int section) {
		// An index with no stored label returns null.
		return (AttributedString) this.attributedLabels.get(section);
	}

	/**
	 * Sets the attributed label for a section.
	 *
	 * @param section  the section index.
	 * @param label  the label (<code>null</code> permitted).
	 */
	public void setAttributedLabel(int section, AttributedString label) {
		this.attributedLabels.set(section, label);
	}

	/**
	 * Generates an attributed label for a section.
	 *
	 * @param dataset  the dataset (<code>null</code> not permitted).
	 * @param key  the section key (<code>null</code> not permitted).
	 *
	 * @return The attributed label (possibly <code>null</code>).
	 */
	public AttributedString generateAttributedSectionLabel(PieDataset dataset, Comparable key) {
		// Looks up the label by the key's position in the dataset, so reordering the dataset
		// changes which label a section gets.
		return getAttributedLabel(dataset.getIndex(key));
	}


	/**
	 * Only the first ten sections get a label.
	 */
	@Override
	public String generateSectionLabel(PieDataset dataset, Comparable key) {

		// Indexes 0 to 9 are labelled; from the eleventh section on, null means no label is drawn.
		if (dataset.getIndex(key)>9){
			return null;

		}
		return super.generateSectionLabel(dataset, key);
	}
}
