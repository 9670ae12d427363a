/*
 * Loads Notice.csv rows into items through the CSV loader's parse callbacks. Each row with a
 * non-negative index becomes a NoticeRow whose name and value are its first two trimmed columns.
 */
package com.evnomex.newfunction;

import com.evnomex.data.table.CsvLine;
import com.evnomex.data.table.CsvTableLoader;

import java.util.ArrayList;

public class NoticeTable extends CsvTableLoader{
	public ArrayList items = new ArrayList();

	public NoticeRow getItem(int idx) {
		return (NoticeRow) this.items.get(idx);
	}

	@Override
	protected void clear() {
		this.items.clear();
	}

	@Override
	protected void parseRow(int rowIdx, String[] rawData) {
		if (rowIdx < 0) {
			return;
		}
		NoticeRow item = new NoticeRow();
		// Rows with fewer than two columns are still added, with their fields left at the
		// defaults.
		if (rawData.length > 1) {
			item.name = rawData[0].trim();
			item.value = rawData[1].trim();
		}
		this.items.add(item);
	}

	@Override
	protected void parseRow(int rowIdx, String[] rawData, CsvLine line) {
		if (rowIdx < 0) {
			return;
		}
		NoticeRow item = new NoticeRow();
		if (rawData.length > 1) {
			item.name = rawData[0].trim();
			item.value = rawData[1].trim();
		}
		this.items.add(item);
	}
}
