/*
 * Holds a named list of spreadsheet rows, each a Cell array, and converts them into Vectors of
 * Double rows. Empty cells become 0.0, and every other cell is cast to NumberCell, so non-empty
 * cells must be numeric.
 */
import java.util.Vector;

import jxl.Cell;
import jxl.NumberCell;

//To turn our Excel cells to numerical form
public class Sample {

	Vector sample;
	String sampleName;
	
	public Sample(String name, Vector v){
		sample = v;
		sampleName = name;
	}
	
	//takes cells and turns them into numbers, padding each row with zeroes
	public Vector toConsensusNumericalForm(int noOfCols){
		// Column 0 is skipped and each row is padded to noOfCols values; for noOfCols 4 and a row
		// of 3 cells, cells 1 and 2 give 2 values and 5 - 3 = 2 zeroes follow, giving 4. A row
		// longer than noOfCols+1 gets no padding and stays longer.
		Vector tempRow =  new Vector();
		Vector nSample= new Vector();
		Double zero = new Double(0.000);
		for(int i=0; i< sample.size() ; i++){
			Cell[] tempCell = (Cell[])sample.elementAt(i);
			int columns = noOfCols+1;
			int noOfZeroes = columns-tempCell.length;
			
			for(int j=1; j< tempCell.length; j++){
				Cell c = tempCell[j];
				if (c.getType().toString() != "Empty") {
					NumberCell nc = (NumberCell) tempCell[j];
					Double tempDbl = new Double(nc.getValue());
					tempRow.add(tempDbl);
				}
				else{
					tempRow.add(zero);
				}
			}
			for(int k=0;k<noOfZeroes;k++){
				tempRow.add(zero);
			}

			nSample.add(tempRow);
			// A new Vector per row keeps rows from sharing one object.
			tempRow = new Vector();
		}
		return(nSample);
	}
	
	//takes cells and turns them into numbers
	public Vector toComparisonNumericalForm(int colsize){
		Vector tempRow =  new Vector();
		Vector nSample= new Vector();
		Double zero = new Double(0.000);
		int counter=0;
		for(int i=0; i< sample.size() ; i++){
			Cell[] tempCell = (Cell[])sample.elementAt(i);
			int length = tempCell.length;
			counter++;
			int counter1 =0;
			// Every cell including column 0 is converted, and there is no padding, so each row
			// keeps its own cell count.
			for(int j=0; j< length; j++){
				Cell c = tempCell[j];
				if (c.getType().toString() != "Empty") {
					counter1++;
					NumberCell nc = (NumberCell) tempCell[j];
					Double tempDbl = new Double(nc.getValue());
					tempRow.add(tempDbl);
				}
				else{
					tempRow.add(zero);
				}
			}
			nSample.add(tempRow);
			tempRow = new Vector();
		}
		return(nSample);
	}
	
	public int getSize(){
		return(sample.size());
	}
	
	public String getName(){
		return(sampleName);
	}
	
	public Vector getSample(){
		// Returns the stored Vector itself, so changes made by callers show up here.
		return sample; 
	}
	
}
