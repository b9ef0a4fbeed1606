package com.cisco.insight.reporting.common.util;

import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.convert.impl.StringToMapConverter;
import com.cisco.insight.reportwizard.common.convert.impl.UserLocationConvertor;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @Name:			ConverterUtil
 * @Description: 	This class contain utility methods for converting Data
 */
public class ConverterUtil {

	private static Logger logger = Logger.getLogger(ConverterUtil.class.toString());

	/**
	 * This method will convert fetch the value from converter for key passed by converter.convert(Value)
	 * Converts only the list of strings. The converter provided should return the String
	 * @param converters converters
	 * @param resultList
	 * @return list of result
	 */
	@SuppressWarnings("unchecked")
	public static List<String> processConvertMapString(Map<Integer, IConverter> converters, List<String> resultList){
		List<String> tempResultList = new ArrayList<String>();

		// With null converters the result is an empty list, not the input, so callers lose their
		// data.
		if(converters != null){
			logger.debug("processConvertMapString() coverters size {" + converters.size() +"}");
			Iterator<Integer> iter = converters.keySet().iterator();
			// Only the first converter the map's key iterator returns is used, and its key is
			// ignored; every record in the list goes through it.
			if(iter.hasNext()){
				Number column =  iter.next();
				IConverter conv = converters.get(column);
				String tempString = "";

				for(String record : resultList){

					try{
						if(conv instanceof StringToMapConverter || conv instanceof UserLocationConvertor){
							//this converter needs string only
							tempString = (String) conv.convert(record);
						}else{
							// Other converters get the record parsed as a Long, so non-numeric
							// text throws here and is caught below.
							tempString = (String) conv.convert(Long.valueOf(record));
						}
					}catch(Exception e){
						if(logger.isTraceEnabled()){
							logger.trace("Cann't fetch value from converter map for key{"+ record + "}");
						}
						// Any conversion failure keeps the raw record, so the output always has
						// one entry per input record.
						tempString = record;
					}
					tempResultList.add(tempString);
				}
			}
		}

		return tempResultList;
	}//end processConvertMapString()

	
	/**
	 * This method will convert fetch the value from converter for key passed by converter.convert(Value)
	 * This method is for ReportTable
	 * @param reportTable table to perform convert on
	 * @param converters converters
	 * @return reportTable converted table
	 */
	@SuppressWarnings("unchecked")
	public static ReportTable processConvertMap(ReportTable reportTable, Map<Integer, IConverter> converters){
		List<String> tempArrayList = null;
		List<ReportTableRow> reportTableRows = reportTable.getRows();
		
		if(converters != null){
			logger.debug("processConvertMap() coverters size {" + converters.size() +"}");
			Iterator<Integer> iter = converters.keySet().iterator();

			// Each converter rewrites its own column in every row; a converter whose column index
			// is past a row's length leaves that row unchanged.
			while(iter.hasNext()){
				Number column =  iter.next();
				IConverter conv = converters.get(column);
				int col = column.intValue();

				tempArrayList = null;
				for(Iterator<ReportTableRow> record = reportTableRows.iterator(); record.hasNext();) {
					ReportTableRow objects = record.next();
					List<String> values = objects.getValues();
					tempArrayList = new ArrayList<String>();

					for(int i = 0; i < values.size(); i++) {
						if(col == i){
							try{
								if(conv instanceof StringToMapConverter || conv instanceof UserLocationConvertor){
									//this converter needs string only
									tempArrayList.add((String) conv.convert(String.valueOf(values.get(i))));
								}else{
									// Going through BigDecimal accepts decimal text such as "12.0"
									// and truncates it to 12 before conversion; Long.valueOf would
									// reject it.
									tempArrayList.add((String) conv.convert(new BigDecimal(String.valueOf(values.get(i))).longValue()));									
								}
							}catch(Exception e){
								if(logger.isTraceEnabled()){
									logger.trace("Cann't fetch value from converter map for key{"+ values.get(i) + "}");
								}
								tempArrayList.add(values.get(i));
							}
						} else { // If the column number is different from the converter column
							tempArrayList.add(values.get(i));
						}
					}
					// Rows are replaced in place and the same table object is returned, so the
					// caller's table is modified.
					objects.setValues(tempArrayList);
				}
			}
		}

		return reportTable;
	}//end processConvertMap()
	
	
	
	/**
	 * This method will convert fetch the value from converter for key passed by converter.convert(Value)
	 * The converter is called only for the 1st column i.e, convert column id to column name.
	 * @param converters converters
	 * @param resultList
	 * @param isSeriesCall
	 * @return list arrays of converted values
	 */
	@SuppressWarnings("unchecked")
	public static List<String[]> processConvertMap(Map<Integer, IConverter> converters, List<String[]> resultList, boolean isSeriesCall){
		List<String[]> tempResultList = new ArrayList<String[]>();


		if(converters != null){
			Iterator<Integer> iter = converters.keySet().iterator();
			if(iter.hasNext()){
				Number column =  iter.next();
				IConverter conv = converters.get(column);
				String[] tempArray = null;

				for(Iterator<String[]> record = resultList.iterator(); record.hasNext();) {
					String[] objects = record.next();
					tempArray = new String[objects.length];

					for(int i = 0; i < objects.length; i++) {
						// Only column 0 is converted, whatever column the converter key names;
						// isSeriesCall has no effect here.
						if(i == 0){
							try{
								if(conv instanceof StringToMapConverter || conv instanceof UserLocationConvertor){
									//this converter needs string only
									tempArray[i] = String.valueOf(conv.convert(objects[i]));
								}else{
									// String.valueOf turns a null converter result into the text
									// "null" instead of a null cell.
									tempArray[i] = String.valueOf(conv.convert(Long.valueOf(objects[i])));
								}

							}catch(Exception e){
								tempArray[i] = objects[i];
							}
						}else{
							tempArray[i] = objects[i];
						}
					}
					tempResultList.add(tempArray);
				}
			}
		}


		return tempResultList;
	}//end processConvertMap()
	
	
	
	 /**
	 * This method will convert fetch the value from converter for key passed by converter.convert(Value)
	 * For a series call the converter is called only for the 2nd column, the seriesId column.
	 * @param converters converters
	 * @param resultList
	 * @param isSeriesCall
	 * @return list of converted list
	 */
	@SuppressWarnings("unchecked")
	public static List<Object[]> processConvertMapSeriesIdMapperTable(Map<Integer, IConverter> converters, List<Object[]> resultList, boolean isSeriesCall){
		
		logger.debug("processConvertMapSeriesIdMapperTable()");
		
		List<Object[]> tempResultList = new ArrayList<Object[]>();

		if(converters != null){
			Iterator<Integer> iter = converters.keySet().iterator();
			if(iter.hasNext()){
				Number column =  iter.next();
				IConverter conv = converters.get(column);
				Object[] tempArray = null;

				for(Iterator<Object[]> record = resultList.iterator(); record.hasNext();) {
					Object[] objects = record.next();
					tempArray = new Object[objects.length];

					// When isSeriesCall is false the copy loop is skipped, so each output array
					// has the right length but every element is null.
					if(isSeriesCall){
						for(int i = 0; i < objects.length; i++) {
							// In series mode only column 1 is converted; other columns are copied
							// by reference.
							if(i == 1){
								try{
									if(conv instanceof StringToMapConverter || conv instanceof UserLocationConvertor){
										//this converter needs string only
										tempArray[i] =  String.valueOf(conv.convert(String.valueOf(objects[i])));
									}else{
										// Values are stringified before parsing so Integer, Long
										// or String cells all work; a failed parse keeps the
										// original object, not a string.
										tempArray[i] = String.valueOf(conv.convert(Long.valueOf(String.valueOf(objects[i]))));
									}
								}catch(Exception e){
									tempArray[i] = objects[i];
								}
							}else{
								tempArray[i] = objects[i];
							}
						}
					}

					tempResultList.add(tempArray);
				}
			}
		}

		return tempResultList;
	}//end processConvertMapSeriesIdMapperTable()

}
