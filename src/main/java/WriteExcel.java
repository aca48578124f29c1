/*
 * Writes results into the single sheet created in the constructor. Each append method lays out
 * header labels, copies MatrixConstruct values into cells, then writes and closes the workbook, so
 * it must be the last call on an instance.
 */
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Vector;

import jxl.Cell;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class WriteExcel {

	WritableWorkbook workbook;
	WritableSheet sheet;
	/**
	 * Next free column; it advances by each matrix's column count.
	 */
	int bookmark=0;
	public WriteExcel(File output){
		try {
			workbook = Workbook.createWorkbook(output);	
			sheet = workbook.createSheet("First Sheet", 0);
			
		} 
		catch (IOException e) {
			throw new UncheckedIOException(e);
			}
	}
	public void appendToConsensus(Vector v, Vector sampleNames){
		int b=0;
		Label label;
		// Because b grows with i, names go into every other column: i=0 to column 0, i=1 to column
		// 2.
		for (int i = 0; i < sampleNames.size(); i++) {
			try {
				label = new Label(i+b, 0, (String)sampleNames.elementAt(i));
				sheet.addCell(label);
			}
			catch (WriteException e) {
			}
			b++;
		}
		// Row 1 alternates the two headings across two columns per element of v.
		for(int j=0;j<(v.size()*2);j++)
		{
			Label dup;
			if(j%2 ==0){
			dup = new Label(j,1,"Est frag size");
			}
			else{
			dup = new Label(j,1,"Pk area");
			}
			try{
			sheet.addCell(dup);
			}
			catch(WriteException e){
			}
		}
		int index =3;
		for (int k = 0; k < v.size(); k++) {
			MatrixConstruct mConst = (MatrixConstruct) v.elementAt(k);
			// Matrix indices start at 1; element (j, i) goes to column i-1+bookmark and row j+1,
			// below the two header rows. A first matrix with 2 columns fills columns 0–1, then
			// bookmark becomes 2.
			for (int i = 1; i <= mConst.getNoOfColumns(); i++) {
				index = 3;
				for (int j = 1; j <= mConst.getNoOfRows(); j++) {
					Number number = new Number(i - 1 + bookmark, index - 1, mConst
							.elementAtMat(j, i));
					try {
						sheet.addCell(number);
					} catch (WriteException e) {
					}
					index++;
				}
			}
			bookmark += mConst.getNoOfColumns();
		}
		int rows = this.sheet.getRows();
		int cols = v.size() * 2;
		
		// fill missing and empty cells of the data rows with zeroes
		for (int k = 2; k < rows; k++) {
			final Cell[] tempRow = this.sheet.getRow(k);
			// Short rows are padded with zero cells up to two columns per element of v.
			if (tempRow.length < cols) {
				for (int h = tempRow.length; h < cols; h++) {
					final Number number = new Number(h, k, 0);
					try {
						sheet.addCell(number);
					} catch (final Exception e) {
						System.out.println(e);
					}
				}
			}
			// The row is read again because padding changed its length; gaps still Empty then get
			// 0.
			final Cell[] tempRow1 = this.sheet.getRow(k);
			for (int l = 0; l < cols; l++) {
				if (tempRow1[l].getType().toString() == "Empty") {
					final Number number = new Number(l, k, 0);
					try {
						sheet.addCell(number);
					} catch (final Exception e) {
						System.out.println(e);
					}
				}
			}
		}
		try{
			// Cells reach the file on write, which must come before close.
			workbook.write();
			workbook.close();
		}
		catch(IOException e){
			
		}
		catch(WriteException e){
		}
	}
	public void appendToComparison(MatrixConstruct interstation, Vector sampleNames){

		// Names start at column 1, since column 0 holds the fragment size heading.
		for (int i = 1; i < sampleNames.size()+1; i++) {
			try {
				final Label label = new Label(i, 0, (String)sampleNames.elementAt(i-1));
				sheet.addCell(label);
			}
			catch (final WriteException e) {
			}
		}
		Label fragSize = new Label(0,0,"Est frag size");
		try {
			sheet.addCell(fragSize);
		} catch (WriteException e) {
		}
		for (int i = 1; i <= interstation.getNoOfColumns(); i++) {
			// Matrix row j-1 goes to sheet row j-1, so data starts just below the header row.
			for (int j = 2; j <= interstation.getNoOfRows()+1; j++) {
				Number number = new Number(i - 1 +bookmark , j - 1, interstation
						.elementAtMat(j - 1, i));
				try {
					sheet.addCell(number);
				} catch (WriteException e) {
				}
			}
		}
		bookmark += interstation.getNoOfColumns();
		 try
		
	   {
		workbook.write(); 
	     workbook.close();
	   } 
	   catch (IOException e) 
	   {
		  }
	   catch (WriteException e)
	   {
	   }
	}
}
