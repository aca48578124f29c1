/*
 * Aligns the value and amount column pairs of several samples onto one shared list of bins. The
 * constructor flattens every column pair into a long three-column table and sorts it by value. It
 * drops entries at or below zero, then merges sorted values that lie within cInterval of the
 * running bin average into one bin. It then builds a table with one row per bin that holds each
 * sample's amount. That table is printed, passed to comparisonBinaryAnalysis, and kept for
 * getInterResults.
 */
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class interstation
{
	/**
	 * Bin table built by the constructor: column 1 holds the bin values and column c+1 the amounts
	 * from the c-th column pair.
	 */
	MatrixConstruct inter;
	/**
	 * Width used both to merge sorted values into bins and to match the original values back to
	 * those bins.
	 */
	double cInterval;
	
	public interstation(Vector v,double confidenceI) throws IOException, FileNotFoundException
	{	
	cInterval=confidenceI;
 	MatrixConstruct bacnew= new MatrixConstruct(v);
	int n2 = bacnew.getNoOfColumns();
	int n1 = bacnew.getNoOfRows();

	//***get long form first
	int matlong = n1*n2;
 	// One row per matrix row and column pair, holding the value, its paired amount and the pair's
 	// index; with n1 = 5 and n2 = 4 the loop fills 10 rows.
 	MatrixConstruct baclong = new MatrixConstruct(matlong,3);

	int count =0;int column =0;
	// Steps over odd columns only, so column i holds a value and column i+1 its amount.
	for(int i = 1; i <= n2; i=i+2)
	{
		column = column+1;
		for(int j = 1; j <= n1; j++)
		{
		count =count+1;
		baclong.replaceEl(count,1,bacnew.elementAtMat(j,i));
		baclong.replaceEl(count,2,bacnew.elementAtMat(j,i+1));
		baclong.replaceEl(count,3,column);
	}
	}

	//*** sort the long array by the total amount

	double temp1 = 0; double temp2 = 0; double temp3 =0;
		
	// Ascending bubble sort on column 1 that swaps all three columns, so each value keeps its
	// amount and pair index.
	for(int j = 1; j <= matlong-1; j++)
	{
		for(int i = 1; i <= matlong-1; i++)
		{
			if(baclong.elementAtMat(i+1,1) < baclong.elementAtMat(i,1))
				{
					temp1 = baclong.elementAtMat(i,1);
					temp2 = baclong.elementAtMat(i,2);
					temp3 = baclong.elementAtMat(i,3);
		 		baclong.replaceEl(i,1,baclong.elementAtMat(i+1,1));
		 		baclong.replaceEl(i,2,baclong.elementAtMat(i+1,2));
		 		baclong.replaceEl(i,3,baclong.elementAtMat(i+1,3));
		 		baclong.replaceEl(i+1,1,temp1);
		 		baclong.replaceEl(i+1,2,temp2);
		 		baclong.replaceEl(i+1,3,temp3);
				}    		  
		}
	}

	// One flag per long row, set to 1 once the row is dropped or placed in a bin.
	double [] chkarray = new double[matlong];
	for(int i = 0; i < matlong; i++)
		chkarray[i] = 0;

 	count =1; int bignumbin = 0;
	Vector finlong = new Vector();
	int register = 0; double finave = 0; int force=0;int skip=0;int site=1;

	// Pair indices already placed in the bin being built, so a bin takes at most one value from
	// each column pair.
	double[] colarray = new double[column*2];
	//***find ones at or below 0 and eliminate them
	for(int i = 1; i <= matlong; i++)
		{
				// The sort puts nonpositive values first, so count ends on the first positive row;
				// for example, three such rows give count 4.
				if(baclong.elementAtMat(i,1) <= 0.0)
				{
					count=count+1;
					chkarray[i-1] = 1;
				}
		}
	double minbin = baclong.elementAtMat(count,1);
	double avebin = baclong.elementAtMat(count,1);
	int numbin=1;
		// Walks the sorted positive rows; force marks that the current bin took values from later
		// rows, and avebin/numbin is its running average.
		for(int i = count; i <= matlong; i++)
		{
//***check if we need to wrap up the final
			if(i==matlong) 
			{
						if(baclong.elementAtMat(i,1)>=((double)finlong.elementAt(bignumbin-1)+cInterval))
						{
							finave = avebin/numbin;
							bignumbin = bignumbin+1;
							finlong.add(bignumbin-1,new Double(finave));
						}					
			}

//		****if already accounted						
			else if(chkarray[i-1]==1&&register==1&&force==1)
			{
				finave = avebin/numbin;
				bignumbin = bignumbin+1;
				finlong.add(bignumbin-1,new Double(finave));
				numbin = 1;
				avebin = baclong.elementAtMat(i+1,1);
				minbin = baclong.elementAtMat(i+1,1);
						for(int p = 1; p <= column*2; p++)
						{
						 colarray[p-1] = 0;
						}
				register = 0;		
			}
			else if(chkarray[i-1]==0)
			{
				// Opens a merged bin when the next value is within cInterval of the running
				// average; for example, an average of 100 with cInterval 2 admits values up to
				// 102.
				if(baclong.elementAtMat(i+1,1)<=(avebin/numbin+cInterval))
					{
						colarray[0]=baclong.elementAtMat(i,3);//put the column in memory for first entry on combined interval  
						for(int k = 1; k <= column*2-1; k++)
						{
							//***checks if the next value is in the interval
							if(i+k<=matlong&&baclong.elementAtMat(i+k,1)<=(avebin/numbin+cInterval))
								{
								force= 1;	
									//***checks if column belongs to the "combined interval"
									for(int p = 1; p <= column*2-1; p++)
									{
										// A later value from a pair already in the bin is skipped
										// rather than averaged in.
										if(baclong.elementAtMat(i+k,3)==colarray[p-1])
											skip =1;
									}
								if(skip==0&&chkarray[i+k-1]==0)
										{
											site=site+1;
											avebin=avebin+baclong.elementAtMat(i+k,1);
							 			numbin=numbin+1;
							 			chkarray[i+k-1] = 1;
							colarray[site-1] = baclong.elementAtMat(i+k,3);
							register = 1;
										
										}
								skip =0;
								}
						}
						site =1;
					}
					else
		 			{
			 			// With no neighbour in range, the value alone becomes a bin.
			 			bignumbin = bignumbin+1;
			 			finlong.add(bignumbin-1,new Double(baclong.elementAtMat(i,1)));
			 			numbin = 1;
			 			avebin = baclong.elementAtMat(i+1,1);
			 			minbin = baclong.elementAtMat(i+1,1);
						 			for(int p = 1; p <= column*2; p++)
						 			{
									 colarray[p-1] = 0;
									}
			 		}
			}
			
//*** if everything within this long survey, and new bin
			if(force==1)
			{
				// Closes the merged bin with its mean and reseeds the average from the next sorted
				// row.
				finave = avebin/numbin;
				bignumbin = bignumbin+1;
				finlong.add(bignumbin-1,new Double(finave));
				numbin = 1;
				avebin = baclong.elementAtMat(i+1,1);
				minbin = baclong.elementAtMat(i+1,1);
			for(int p = 1; p <= column*2; p++)
							 colarray[p-1] = 0;
			force=0;
			}
			chkarray[i-1]=1;
			if(i+1 <= matlong)
			{
				avebin = baclong.elementAtMat(i+1,1);
				minbin = baclong.elementAtMat(i+1,1);
        	}
		}
		
	// now resorting the columns
	//   find the first real rows; need to set this as the average
	// then can continue with the loop to average each column within this interval
	 	count =1;int skipj =0;int tag =0;int loc=0;
		MatrixConstruct bacchk = new MatrixConstruct(n1+1,n2);
		// One column for the bin values plus one per column pair, so n2 = 4 gives 3 columns.
		double n4=n2*0.5+1;
	MatrixConstruct finalbac = new MatrixConstruct(bignumbin,(int) n4);
	for(int i =1; i<=bignumbin; i++)
		{
			finalbac.replaceEl(i,1,(double)finlong.elementAt(i-1));
		}
	
	  // count starts at 1 and rises once per pair, so pair i fills column (i+1)/2+1.
	  for(int i = 1; i <= n2; i=i+2)
		{
			count =count+1;
			for(int j = 1; j <= bignumbin; j++)
				{
				if(j<bignumbin)
					{
						for(int k = 1; k <= n1; k++)
						{
							// Matches an original value v when bin-1 <= v <= bin+cInterval; a bin
							// of 100 with cInterval 2 accepts 99 to 102, and marking bacchk and
							// zeroing v keeps the cell out of later bins.
							if((double)finlong.elementAt(j-1)<=(bacnew.elementAtMat(k,i)+1) &&
					 	  		(double)finlong.elementAt(j-1)>=(bacnew.elementAtMat(k,i)-cInterval)&&bacchk.elementAtMat(k,i)==0)
						
								{
									bacchk.replaceEl(k,i,1.0);
									finalbac.replaceEl(j,count,bacnew.elementAtMat(k,i+1));
									bacnew.replaceEl(k,i,0.0);
								}
						}
				}
					if(j==bignumbin)
					{
						for(int k =1;k <= n1; k++)
						{
							// The last bin uses the same range but leaves matched cells unmarked.
							if( (double)finlong.elementAt(j-1)<= (bacnew.elementAtMat(k,i)+1) && (double)finlong.elementAt(j-1)>=(bacnew.elementAtMat(k,i)-cInterval)&&bacchk.elementAtMat(k,i)==0)
							{
							finalbac.replaceEl(j,count,bacnew.elementAtMat(k,i+1));
							}
						}
					}
					loc = 0;
				}
			}	
		finalbac.printMatrix();
		finalbac.comparisonBinaryAnalysis();
		inter= finalbac;

	}
	
	public MatrixConstruct getInterResults()
	{
		return(inter);
	}
	
}
