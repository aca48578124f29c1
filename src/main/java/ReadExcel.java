/*
 * Reads the first sheet of an Excel workbook through jxl and groups its rows into Sample objects.
 * The consensus reader starts a new Sample at each row whose first cell is a text label, while the
 * two comparison readers put all non-empty rows into a single Sample. Each reader stores a column
 * count in a field, so getColumns and getDupCols only hold meaningful values after the matching
 * read call.
 */
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

//To read the Excel files as input.
public class ReadExcel {
	File filename; 
	int comparisonColumns=0;
	int consensusColumns=0;
	/**
	 * Label of the block being collected; it persists across calls, so comparison samples are
	 * named "n/a" unless an earlier consensus read changed it.
	 */
	String name ="n/a";
	
	public ReadExcel (File file){
		filename = file; 
	}
	public int getColumns(){
		return(comparisonColumns);
	}
	
	public int getDupCols(){
		return(consensusColumns);
	}
	
	public Vector readConsensusExcel(){
		Vector Samples = new Vector();
		Vector Rows = new Vector();
		int counter = 0; 
		try {
			Workbook workbook = Workbook.getWorkbook(filename);
			Sheet sheet = workbook.getSheet(0);
			int col = sheet.getColumns();
			int row = sheet.getRows();
			// The first column holds sample labels and is not counted.
			consensusColumns = col-1;
			// Rows 0 and 1 are headers, and rows with no cells are dropped.
			for(int j=2; j < row; j++) {			
				Cell[] tempRow =sheet.getRow(j);
				if(tempRow.length>0){
					// a label in the first column starts a new sample
					if(tempRow[0].getType().toString()=="Label"){
						counter += 1; 
						// A second label means the rows gathered so far belong to the previous
						// name, so they are stored before name changes; for example, labels at
						// rows 2 and 5 give Samples for rows 2–4 and 5 to the end.
						if(counter >1){
							final Sample s = new Sample(name,Rows);
							Samples.add(s);
							counter =1;
							Rows = new Vector(0);
						}
						name = tempRow[0].getContents();
					}
					// The label row itself is kept as the first row of its sample.
					Rows.add(tempRow);
				}
			}
			// The last block is never followed by a label, so it is stored here; with no data rows
			// this is one Sample with an empty Vector.
			final Sample s = new Sample(name,Rows);

			Samples.add(s);
			workbook.close();
			return(Samples);
		} 
		catch(BiffException e) {
		}
		catch(IOException e){
		}
		// Reached only when reading fails, returning the samples completed so far, possibly none.
		return Samples;
	}
	
	public Vector readComparisonExcel(){
		Vector Rows = new Vector();
		Vector Samples = new Vector(); 
		try {
			Workbook workbook = Workbook.getWorkbook(filename);
			Sheet sheet = workbook.getSheet(0);
			int col = sheet.getColumns();
			comparisonColumns = col;
			int row = sheet.getRows();
			for(int j=2; j < row; j++) {			
				Cell[] tempRow =sheet.getRow(j);
				if(tempRow.length>0){
					Rows.add(tempRow);
				}
			}	
			final Sample s = new Sample(name, Rows);
			Samples.add(s);
			workbook.close();
			return(Samples);
		} 
		catch(BiffException e) {
		}
		catch(IOException e){
		}
		return Samples;
	}
	public Vector readComparisonResultsExcel(){
		Vector Rows = new Vector();
		Vector Samples = new Vector(); 
		try {
			Workbook workbook = Workbook.getWorkbook(filename);
			Sheet sheet = workbook.getSheet(0);
			int col = sheet.getColumns();
			comparisonColumns = col;
			int row = sheet.getRows();
			// The results sheet has a single header row, so reading starts at index 1.
			for(int j=1; j < row; j++) {			
				Cell[] tempRow =sheet.getRow(j);
				if(tempRow.length>0){
					Rows.add(tempRow);
				}
			}	
			
			final Sample s = new Sample(name, Rows);
			Samples.add(s);
			workbook.close();
			return(Samples);
		} 
		catch(BiffException e) {
		}
		catch(IOException e){
		}
		return Samples;
	}
	
	
}
