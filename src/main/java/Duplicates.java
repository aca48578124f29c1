import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class Duplicates
{
	MatrixConstruct result;
	double cInterval;
		
	public Duplicates(Vector data, double confidInter) throws FileNotFoundException, IOException
	{
		cInterval = confidInter;
		
		//number variables
		int count=0, column=0, bignumbin=0;
		//boolean values
		int register=0, force=0, skip=0;
		//parameters
		int site=1;
		
		
		//set up matrices from inwhole with TRF size in sequential order
		//get parameters from incoming data to form new matrix
		MatrixConstruct bacnew = new MatrixConstruct(data); //bacterial matrix incoming 
		
		
		int numCols = bacnew.getNoOfColumns();
		int numRows = bacnew.getNoOfRows();
		
			
		//create long, vertical bac matrix
		int matlong = numRows*numCols;
		MatrixConstruct baclong = new MatrixConstruct(matlong,3); //to organise for ranking *2
		
		Vector sumbac = bacnew.sumCols();
		//normalise by the column sums
		MatrixConstruct divided = new MatrixConstruct(bacnew.divByCol(sumbac));
				
		//loop round old matrix
		for(int i=1; i<=numCols; i=i+2)
		{
			column++; //for counting number of samples - should be 1/2 columns
			for(int j=1; j<=numRows; j++)
			{
				count++; //for counting through new matric
				//build ranking matrix here
				baclong.replaceEl(count,1,divided.getEl(i,j));
				baclong.replaceEl(count,2,divided.getEl(i+1,j));
				baclong.replaceEl(count,3,column); //labels
			}
		}//end for(i)
		//rank vertical matrix by lowest value
		baclong.orderRows(matlong); //*2

		double []chkarray = new double[matlong];
		for(int i=0; i<matlong; i++)
		{
			chkarray[i] = 0;
		}
		count=1;
		
		//variables
		Vector finlong = new Vector() ;
		for(int i=0; i<20; i++)
		{
			finlong.add(i,new Double(0));
		} //initialise the first 20 bins to zero
		int colarraySize = column+1;
		double []colarray = new double [colarraySize]; //for comparison of fragment additions
		for(int i=0; i<colarraySize; i++)
		{
			colarray[i] = 0;
		}
		double minbin, avebin;
		int numbin, tag;
		
		//mark zero or negative values in the ranked data as checked
		for(int i=1; i<=matlong; i++)
		{
			if(baclong.elementAtMat(i,1) <= 0.0)
			{
				count++; //will start at one
				//place in a check array
				chkarray[i-1] = 1; //for i-1, so will range 0-matlong-1
			}
		}
		//set minimum and averages
		minbin=baclong.elementAtMat(count,1);
		avebin=baclong.elementAtMat(count,1);
		numbin=1;
			
		for(int i=count; i<=matlong; i++)
		{
			if(i==matlong)
			{
				if(baclong.elementAtMat(i,1) >= (Double)finlong.elementAt(bignumbin-1) + cInterval)
				{
					//add final one into bin vector - dereferences it from vector
					double finave;
					finave=avebin/numbin;
					bignumbin++;
					finlong.add((bignumbin-1),new Double(finave));
				}
			}
			else{
				if(chkarray[i-1]==1) //already checked - an omitted zero or added by fragment addition
				{
					//no increase in numbin or bin size - may have been checked by fragment addition
					if(register==1 && force==1) //register==1 for when it has been checked by fragment addition
					{
						//don't add i to bin size and clears register
						double finave;
						finave=avebin/numbin;
						bignumbin++;
						finlong.add((bignumbin-1),new Double(finave));
						//reinitialises
						numbin=1;
						avebin = baclong.elementAtMat(i+1,1);
						minbin = baclong.elementAtMat(i+1,1);
						for(int j=1; j<=column; j++)
						{
							colarray[j-1]=0; //set all to zero values
						}
					}//end if
					register=0;
				}//end if(chkarray[i-1]==1)
				//element not been checked
				else if(chkarray[i-1]==0) //element not been checked from an omitted value
				{
					if(baclong.elementAtMat(i+1,1) <= (avebin/numbin) + cInterval) //if i+1 fits into double peak bin size
					{
						colarray[0]=baclong.elementAtMat(i,3); //set first value of constraining array to current patient - must not be number again in this loop
						//check for fragment addition
						for(int k = 1; k<=(column*2-1) ; k++) //need to check all columns (*2 as two half fragments - one full fragment would be column number of columns)
						{
							if(i+k<=matlong && baclong.elementAtMat(i+k,1) <= (avebin/numbin) + cInterval)
							{
								force=1;
								for(int p=1; p<=colarraySize; p++)
								{
									//check if dominant fragment already in bin
									if(baclong.elementAtMat(i+k,3)==colarray[p-1])
									{
										skip=1;
									}
								}//end for(int p=1.....
								if(skip==0)
								{
									//make sure not already checked and added in
									if(chkarray[i+k-1]==0)
									{
										site++;
										avebin+=baclong.elementAtMat(i+k,1);
										numbin++;
										chkarray[i+k-1]=1;
										colarray[site-1]=baclong.elementAtMat(i+k,3); //need to record patient number in this array
										register=1;
									}
								}//end if(skip==0)
								skip=0; //reset boolean
							}//end if(i+k<=matlong...
						}//end for(int k = 1; k<=column*2-1...
						site=1;
					}//end if(baclong.elementAtMat(i+1,1) <=...
					else
					{
						//i to next bin - bigger than last bin
						bignumbin++;
						finlong.add((bignumbin-1),new Double(baclong.elementAtMat(i,1))); //add current value
						//reinitialise
						numbin=1;
						avebin = baclong.elementAtMat(i+1,1);
						minbin = baclong.elementAtMat(i+1,1);
						for(int p=1; p<=column; p++)
						{
							colarray[p-1]=0; //set all to zero values
						}
					}
				}//end else if(chkarray[i-1]==0)
				if(force==1)
				{
					//check if last value was as a result of another addition
					//add into bin vector - dereferences average
					double finave;
					finave=avebin/numbin;
					bignumbin++;
					finlong.add((bignumbin-1),new Double(finave));
					//reinitialise
					numbin=1;
					avebin=baclong.elementAtMat(i+1,1);
					minbin=baclong.elementAtMat(i+1,1);
					for(int p=1; p<=column; p++)
					{
						colarray[p-1]=0; //set all to zero values
					}
					force=0;
				}
			}//end else
			//set all checked - for final element
			chkarray[i-1]=1;
			if(i+1<=matlong)
			{
				avebin = baclong.elementAtMat(i+1,1);
				minbin = baclong.elementAtMat(i+1,1);
			}
		}
		
		//parameters for checking and summing central array for counting through reference array
		count=1;
		int skipj=0,loc=0;
		
		MatrixConstruct bacchk = new MatrixConstruct(numRows+1, numCols);
		double halfCols = numCols*0.5+1;
		
		MatrixConstruct finalbac = new MatrixConstruct(bignumbin,(int)halfCols); //final array for comparison for percent abund samples
		MatrixConstruct dupout = new MatrixConstruct(bignumbin,2);
		//to store duplicates - first column bin value and second average
		
		//place bin values into first column
		for(int i = 1; i<=bignumbin; i++)
		{
			finalbac.replaceEl(i,1,(Double)finlong.elementAt(i-1));
		}//end for(int i = 1; ....
		
		for(int i=1; i<=numCols; i=i+2)
		{	
			count++;
	
			for(int j=1; j<=bignumbin; j++)
			{
				//check values in bacnew against bin values in finlong
					
				if(j<bignumbin)
				{
					for(int k=1; k<=numRows; k++)
					{
						if((Double)finlong.elementAt(j-1) <= bacnew.elementAtMat(k,i)+1 && (Double)finlong.elementAt(j-1) >= bacnew.elementAtMat(k,i)-cInterval)
						{
							//need to check that value not already used
							if(bacchk.elementAtMat(k,i)==0)
							{
								bacchk.replaceEl(k,i,1);
								//put the ones that are there later into next column
								finalbac.replaceEl(j,count,bacnew.elementAtMat(k,i+1));
								bacnew.replaceEl(k,i,0);
							}
						}
					}//end for(k=1...
				}//end if(j<bignumbin)
				//for last index pick out Dups of I
				if(j==bignumbin)
				{
					for(int k=1; k<=numRows; k++)
						{
							if((Double)finlong.elementAt(j-1) <= bacnew.elementAtMat(k,i)+1 && (Double)finlong.elementAt(j-1) >= bacnew.elementAtMat(k,i)-cInterval)
							{
								//need to check that value not already used
								if(bacchk.elementAtMat(k,i)==0)
								{
									//put the ones that are there later into next column
									finalbac.replaceEl(j,count,bacnew.elementAtMat(k,i+1));
								}//end if
							}//end if
						}//end for(k=1...
					}//end if(j==bignumbin)
					loc=0;
				}//end for(j=1.....
		}//end for
		
		//finalbac is even columns but which contains values not bigger than 1 bin size in finlong
		
		//find the counts and average for columns 1 and 2
		for(int i=1; i<=bignumbin; i++)
		{
			if(finalbac.elementAtMat(i,2)==0)
			{
				finalbac.replaceEl(i,3,0);
			}
			else
			{
				if(finalbac.elementAtMat(i,3)==0)
				{
					finalbac.replaceEl(i,2,0);
				}
				else{	
					dupout.replaceEl(i,1,finalbac.elementAtMat(i,1));
					dupout.replaceEl(i,2,(finalbac.elementAtMat(i,2)+(finalbac.elementAtMat(i,3)))*0.5);
				}
			}
		}//end for(i=1; i<=bignumbin...
		
		result = dupout;
		result.printMatrix();
			
	}//end public Duplicates()
	
	//accessor methods
	public MatrixConstruct getDuplicates()
	{
		return result;
	}
	
}//end class Duplicates
