import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

	public class MatrixConstruct {
		Vector samplePatterns;
		Vector matrixConstruct = new Vector(); 							//this will hold the matrix
		Vector v2;
		Double zero = new Double(0.0);										//this is used if a matrix is to be created from scratch
		public MatrixConstruct(int rows, int cols) {					//create matrix from scratch
				matrixConstruct = new Vector(rows);				//size
				for(int l = 0; l < rows; l++) {					//populate matrix with default value of zero
						v2 = new Vector(cols);
						for(int k = 0; k < cols; k++) {
								v2.add(zero);
						}
						matrixConstruct.add(v2);
				}
		}
		public MatrixConstruct(Vector v) {					//creates a MatrixConstruct object from a Vector input
				matrixConstruct = v;
		}
				
		public MatrixConstruct(File filename) throws FileNotFoundException, IOException {
			FileReader in = new FileReader(filename);				//if matrix is to be created from an input file
			BufferedReader bin=new BufferedReader(in);
			String s;
			
			do {
				s = bin.readLine();
				if(s != null) { // if we are not at the end of the file
					StringTokenizer sT = new StringTokenizer(s);
					Vector row1 = new Vector();	
					while(sT.hasMoreElements()) {
						String temp = sT.nextToken();
						Double d = new Double(temp);//create a new double from the token
						row1.add(d);								//add it to row
					}
					matrixConstruct.add(row1);							//add row to Vector containing all fluorescence data
				}
			} while(s != null);
			bin.close();
		}
			
		public Vector sumCols() {						//adds up all the numbers in each column, one sum per column
				Vector sum = new Vector();
				double tempSum = 0.0;
				for(int i = 0; i < getNoOfColumns(); i++) {						//no of cols
						tempSum = 0.0;
						for(int j = 0; j < getNoOfRows(); j++) {					//no of rows
								Vector vTemp = (Vector) matrixConstruct.elementAt(j);
								if(vTemp.elementAt(i) instanceof Double){
										Double tempEl = (Double) vTemp.elementAt(i);
										tempSum += tempEl;
								}	else System.out.println("Error with Vector contents");
						}
						Double sumI = new Double(tempSum);
						sum.add(sumI);
				}
				return sum;
		}	
		public int getNoOfColumns() {
				Vector temp = (Vector) matrixConstruct.elementAt(0);
				return temp.size();								
		}
		public int getNoOfElements() { 					//get no of elements
				return (getNoOfColumns()*getNoOfRows());			// columns*rows	
		}
		public Vector divByCol(Vector sumCol) {
				for(int i = 2; i <= getNoOfColumns(); i +=2) {
						for(int j = 1; j <= getNoOfRows(); j++) {
								replaceEl(j,i,elementAtMat(j,i)/(Double) sumCol.elementAt(i-1));
						}
				}
				return matrixConstruct;
		}
		
		public int getNoOfRows() {					    //get no of rows
				return matrixConstruct.size();	
		}
		
		public void replaceEl(int row, int col, double element) {
				Vector temp = new Vector((Vector) matrixConstruct.remove(row-1)); 
				Double d = new Double(element);
				temp.remove(col-1);						//ref positions by one
				temp.add(col-1, d);		
				matrixConstruct.add((row-1),temp);
		}
		
		public double getEl(int col, int row) {
				Vector temp = (Vector) matrixConstruct.elementAt(row-1);
				Double d = (Double) temp.elementAt(col-1);		//ref positions by one
				return d;
		}

		public void printMatrix() {						//for printing vector in matrix form
				int row = 1;									//used to print row nos.
				for(int i = 0; i < matrixConstruct.size(); i++) {
						Vector temp = (Vector) matrixConstruct.elementAt(i);
						System.out.print(row);								//print number of row
						if (row < 10) System.out.print("  ");				//adjust column positions by adding spaces
						else System.out.print(" ");
						row +=1;							//increase row counter
						for(int j = 0; j < temp.size(); j++) {
								Double d = (Double) temp.elementAt(j);
								System.out.print(d+" ");	
						}
						System.out.println("");
					
				}
				System.out.println("");
		}
		public double elementAtMat(int row, int col) {
				Vector v = (Vector) matrixConstruct.elementAt(row-1);    //retrieve a row in the matrix
				Double d = (Double) v.elementAt(col-1);						//. . . and an element within the row (dep. on col)
				double dbl = d;										 	//convert to double
				return dbl;												//return double
		}
		public Vector getRowAt(int row) {
				return (Vector) matrixConstruct.elementAt(row-1); 
		}
		
		public void switchRow(int row1, int row2) {						//Reorder of rows in a fraglen/height matrix (used with sorting)
				//row arguments start at 1 to coincide with rows as seen when printed to the screen in printMatrix
				Vector temp = (Vector) matrixConstruct.elementAt(row1-1);		//the minus ones are for matching actual printed positions
				Vector temp2 = (Vector) matrixConstruct.elementAt(row2-1);
				matrixConstruct.set((row1-1), temp2);
				matrixConstruct.set((row2-1), temp);
		}
		
		//sorting
		public void orderRows(int noOfElements) {						
				for(int i = 1; i <= noOfElements; i++) {
						for(int j = 1; j <= noOfElements; j++) {
								if(j == noOfElements) break;
								if (elementAtMat((j+1),1) < elementAtMat((j), 1)) {
										switchRow(j, j + 1);					
								}
						}
				}
		}
		
		public double elementAtIndex(int index, int noOfCols) {				//returns a double at a defined position in a Vector
				int column = 0;
				int row = 0;
				if((index % noOfCols)==0) {
						column = noOfCols;
						row = (index / noOfCols);
				}
				else {	
						column = index % noOfCols;
						row =  (index/noOfCols) + 1;
				}		
				return elementAtMat(row, column);					//returns a double from matrix positions
		}

		//analyzing
		public MatrixConstruct comparisonBinaryAnalysis() {								//construct a binary matrix to show similarities in peaks between samples
			MatrixConstruct result = new 
			MatrixConstruct(getNoOfRows(), getNoOfColumns());	//create an empty matrix dimension of data input
			for(int i = 1; i <= getNoOfRows(); i++) {
				result.replaceEl(i, 1, elementAtMat(i, 1));		//replace the column 1 with a copy of fraglen position (correlation between sample nos.)
				for(int j = 2; j <= getNoOfColumns(); j++) {		//nos from 1, 1st is is used for sample position
					if(elementAtMat(i,j)>0) result.replaceEl(i, j, 1);
				}																
			}
			return result;
		}	
		
		public Vector getRow(int index) {
			return (Vector) matrixConstruct.elementAt (index);
		}	
		
		//Rounding Nos.
		public void roundFragLengths(int precision) {	//rounds nos to a specified no of digits
			for (int i = 0; i < getNoOfRows(); i++) {
				Vector temp = getRow(i);
				double dbl = (Double)temp.elementAt(0);
				
				if(dbl < 10.00) {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision -1));
					temp.set( 0, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
				} else if (dbl >= 100.00) {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision + 1));
					temp.set( 0, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
				} else {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision));
					temp.set( 0, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
				}
			}
		}
		
		public void perRoundedPeakAreas(int precision) {
			for (int i = 0; i < getNoOfRows(); i++) {
				Vector temp = getRow(i);
				for(int j = 1; j < (temp.size()); j++) {
					double dbl = (Double)temp.elementAt(j);
					dbl *=100;
					if(dbl>=10.00) {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision));
					temp.set( j, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
					} else {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision - 1));
					temp.set( j, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
					}
				}
			}
		}
		
		public void roundDupsFragLengths(int precision) {	//only for duplicate samples (i.e. fragment lengths)
			for (int i = 0; i < getNoOfRows(); i++) {
				Vector temp = getRow(i);
				for (int j = 0; j < temp.size(); j+=2) {
				double dbl = (Double)temp.elementAt(j);		
				if(dbl < 10.00) {					
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision -1));
					temp.set( j, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
				} else if (dbl >= 100.00) {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision + 1));
					temp.set( j, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
				
				} else {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision));
					temp.set( j, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
					}
				}
			}
		}
		
		public void perRoundedDupsPeakAreas(int precision) {	//only for duplicates (i.e. peak areas)
			for (int i = 0; i < getNoOfRows(); i++) {
				Vector temp = getRow(i);
				
				for (int j = 1; j < temp.size(); j+=2) {
				double dbl = (Double)temp.elementAt(j);
					
					dbl *=100;
					if(dbl>=10.00) {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision));
					temp.set( j, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
					} else {
					BigDecimal bD = new BigDecimal (dbl, new MathContext(precision - 1));
					temp.set( j, new Double(bD.doubleValue()));
					matrixConstruct.set(i, temp);
					}
				}
			}
		}
			
				
		public Vector getColumn(int index) {			//from a given builder Vector, return another vector of the contents of one column
			int rows = getNoOfRows();				
			Vector temp = new Vector();					//to store data from the col position data, specified by index
			for (int i = 1; i <= rows; i ++) {
				temp.add(new Double(elementAtMat(i, index))); // data starting at row 1
			}
			return temp;
		}
		
		public Vector findPatterns() {					//finds samples with similar patterns (samples with peaks of same fragment size)
			MatrixConstruct analysis = comparisonBinaryAnalysis();	//converts fluorescence height data into a binary matrix (0 v. 1)
			Vector patterns = new Vector();				//vector to hold patterns (i.e. sets of peak postions)	
			Vector tempRow = new Vector();				//used to store a row in the analysisMatrix
			Vector tempPat = new Vector();				//used to hold a pattern
			for(int i = 0; i < analysis.getNoOfRows(); i++) {
				tempRow = analysis.getRow(i);			//get one row in the analysis matrix
				tempPat = new Vector();					//set up a vector to hold ints. = index position in tempRow Vector
				for(int j = 1; j <= tempRow.size()-1; j++) {//from 1 to number of elements in tempRow
					if(((Double)tempRow.elementAt(j)).doubleValue() == 1.0) {
						tempPat.add(new Integer(j));	//peak locations stored as index nos.
					}
				}
				patterns.add(tempPat);					//add pattern to patterns vector				
			}
			return patterns;							//return vector containing one pattern per row
		}
		
		public Vector compareFragments(int index) {//this finds samples with similar fragment (peak) patterns to the one requested
			Vector analysis = findPatterns();			//find fragment patterns, returning a vector containing vectors
			boolean skip = false;
			Vector result = new Vector();
			Vector temp = (Vector)analysis.elementAt(index);	
				Collection b = temp;
			for(int j = 0; j < analysis.size(); j++) { //for each element in analysis (i.e. each pattern)
						if(j == index) skip = true;
						if(!skip) {
								Collection a = (Collection) analysis.elementAt(j);   //put a pattern found by findPatterns into collection a
								if(a.containsAll(b)&&a.size()>1&&b.size()>1) {
									result.add(new Integer(j));					//add the index to be returned
							}
						}
						skip = false;
				}
				samplePatterns = (Vector) analysis.elementAt(index);

				return result;
		} 

		public Vector getPSamples() {					//returns Vector with sample peak locations (samplePatterns)
				return samplePatterns;
		}	
		
		public MatrixConstruct quicksort(int noOfElements, MatrixConstruct elements) {
				//Prepare Vectors for sorting
				
				if(noOfElements<2) return elements;
				Vector L = new Vector();			//Set up vector for dataset L 	
				Vector E = new Vector();			//E
				Vector G = new Vector();			//G
				double randomElement;
				for(randomElement = Math.random()*noOfElements;(randomElement)< 1;randomElement = (Math.random()*noOfElements));
				Vector pivot = elements.getRowAt((int) randomElement);				//get pivot position in elements matrix using random index
				double pivotVal = (Double)pivot.elementAt(0);
				for(int i = 0; i < noOfElements; i++) {
						Vector temp = (Vector) elements.getRow(i).clone();
						double tempVal = (Double)temp.elementAt(0);
						if(tempVal < pivotVal) L.add(temp);
						else if(tempVal == pivotVal) E.add(temp);
								else G.add(temp);
				}
				MatrixConstruct less = quicksort(L.size(), new MatrixConstruct(L));
				MatrixConstruct greater = quicksort(G.size(), new MatrixConstruct(G));
				Vector quicksorted = new Vector();
				for(int j = 0; j < less.getNoOfRows(); j++) 
						quicksorted.add(less.getRow(j));
				for(int k = 0; k < E.size(); k++)
						quicksorted.add(E.elementAt(k));
				for(int l = 0; l < greater.getNoOfRows(); l++)
						quicksorted.add(greater.getRow(l));
				MatrixConstruct QS = new MatrixConstruct(quicksorted);
				return QS;
		}
	}
