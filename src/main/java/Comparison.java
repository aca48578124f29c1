import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class Comparison
{
	MatrixConstruct comparison;
	
	/**The Comparison class takes the new Binary Array and compares the results with that of other Binary Arrays.  Column positions are matched with
	 *  the user determined confidence interval and scrambled matrix containing the binary results of the user's Binary Array Matrix with other 
	 * Binary Array Matrices is sent back.  
	 * 
	 * @param v  new Binary Array Matrix
	 * @param confidenceI  user determined confidence interval 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public Comparison(Vector v,double confidenceI) throws IOException,FileNotFoundException
	{                  	            		
		MatrixConstruct bacnew = new MatrixConstruct(v);    
	    int n2=bacnew.getNoOfColumns();						//no. of columns within the bac matrix
	    int n1=bacnew.getNoOfRows();						//no. of rows within the bac matrix
	    int matlong=(n1*n2)/2;
	    MatrixConstruct baclong = new MatrixConstruct(matlong,3);
	    
	    //Creates "baclong"- a matrix that orders all data by smallest to largest
		int count=0;
		int column=0;
		for(int i=1; i<=n2; i=i+2)
		{
			column++;
			for(int j=1;j<=n1;j++)
			{  count++;
				baclong.replaceEl(count,1,bacnew.elementAtMat(j,i));
				baclong.replaceEl(count,2,bacnew.elementAtMat(j,i+1));
				baclong.replaceEl(count,3,column);
			}		
		}		
		baclong=baclong.quicksort(matlong, baclong);
		
		//calculates minimum and average for each bin in order to create the scrambled matrix
		double[] chkarray = new double[matlong];
		for(int i=0;i<matlong;i++)
			chkarray[i]=0;
		count=1;
		int bignumbin=0;
		Vector finlong=new Vector();
		int register=0;
		int force=0;
		int skip=0;
		int site=1;
		double[] colarray=new double[column*2];
		
		for(int i=1;i<=(matlong);i++) 	//offsets first 0-values
		{
			if(baclong.elementAtMat(i,1)<=0.000000000000000000)
			{
				count++;
				chkarray[i-1]=1;
			}
		}
		
		//used in next "for" loop
		double  minbin=baclong.elementAtMat(count,1);
		double avebin=baclong.elementAtMat(count,1);
		int numbin=1;
		double finave;
		
		for(int i=(count); i<=(matlong); i++) 
			{
				if(i==(matlong))  //fills last bin
				{	if(baclong.elementAtMat(i,1)>=((Double)finlong.elementAt(bignumbin-1)+confidenceI))
						{
							finave=(avebin/numbin);
							bignumbin++;
							finlong.add((bignumbin-1),new Double(finave));				
						}
				}
				else
				{
					if(chkarray[i-1]==1 && register==1 && force==1)   //if previous column values exist in the current bin
					{
						finave=(avebin/numbin);
						bignumbin++;
						finlong.add((bignumbin-1),new Double(finave));
						numbin=1;
						avebin=baclong.elementAtMat(i+1,1);
						minbin=baclong.elementAtMat(i+1,1);
						for(int j=1;j<=(column*2);j++)
							colarray[j-1]=0;
						register=0;
					}
					
					//basically resets the bin average, creates a new minimum value for the bin, and repeats process for every column, and through all loops
					else if(chkarray[i-1]==0) 	//adds index if unused
					{
							if( baclong.elementAtMat(i+1,1)<=((avebin/numbin)+confidenceI)) //checks to see if minbin should be replaced by the next value in order to fit the largest possible number of columns within the current bin
								{
									colarray[0]=baclong.elementAtMat(i,3);
									for(int k=1;k<=(column*2-1);k++)
									{
										if(i+k<=matlong && baclong.elementAtMat(i+k,1)<=((avebin/numbin)+confidenceI))
										{
											force=1;
											for(int p=1;p<=(column*2-1);p++)
											{
												if(baclong.elementAtMat(i+k,3)==colarray[p-1]) //tracks columns contained in the bin
													skip=1;
											}
											if(skip==0 && chkarray[(i+k)-1]==0)
											{
												site++;
												avebin=avebin+baclong.elementAtMat(i+k,1);
												numbin=numbin+1;
												chkarray[(i+k)-1]=1;
												colarray[site-1]=baclong.elementAtMat(i+k,3);
												register=1;
											}
											skip=0;
										}
									}
									site=1;
								}
						
								else   //resets bins when a new minbin must be set
									{
										bignumbin++;
										finlong.add((bignumbin-1),new Double(baclong.elementAtMat(i,1)));
										numbin=1;
										avebin=baclong.elementAtMat(i+1,1);
										minbin=baclong.elementAtMat(i+1,1);
										for(int p=1;p<=(column*2);p++)
											colarray[p-1]=0;
									}
					}
			    }
				if(force==1)  //closes the current bin after values were grouped into it
				{
					finave=(avebin/numbin);
					bignumbin++;
					finlong.add((bignumbin-1),new Double(finave));
					numbin=1;
					avebin=baclong.elementAtMat(i+1,1);
					minbin=baclong.elementAtMat(i+1,1);
					
					for(int p=1;p<=(column*2);p++)
						colarray[p-1]=0;
					force=0;
				}
				
				chkarray[i-1]=1;								//marks the current value as used
				if((i+1)<=matlong)
				{
					avebin=baclong.elementAtMat(i+1,1);
					minbin=baclong.elementAtMat(i+1,1);
				}
			}

		
		//Creates the binary analysis matrix
		count=1;
		int skipj=0;
		int tag=0;
		int loc=0;
		MatrixConstruct bacchk = new MatrixConstruct((n1+1),n2);
		double n4=(n2*(0.5))+1;
		MatrixConstruct finalbac = new MatrixConstruct(bignumbin,(int)n4);
		for(int i=1; i<=(bignumbin); i++) 
		{
			finalbac.replaceEl(i,1,(Double)finlong.elementAt(i-1));
		}
		
		for(int i=1; i<=n2; i=i+2)
			{	count++;
				for(int j=1;j<=bignumbin;j++) 		//determines if bincomp fits within bin range: if not sets to 0
				{ if(j<=bignumbin)	   
					{
						for(int k=1;k<=n1;k++)
						{
							if( (((Double)finlong.elementAt(j-1)<=(bacnew.elementAtMat(k,i)+1)) && ((Double)finlong.elementAt(j-1)>=(bacnew.elementAtMat(k,i)-confidenceI))) && (bacchk.elementAtMat(k,i)==0) )  
							{
								bacchk.replaceEl(k,i,1);			
								finalbac.replaceEl(j,count,bacnew.elementAtMat(k,i+1));
								bacnew.replaceEl(k,i,0);
								break;
							}
						}	
					}
					if(j==bignumbin)
					{
						for(int k=1;k<=n1;k++)  
						{							
							if( (((Double)finlong.elementAt(j-1)<=(bacnew.elementAtMat(k,i)+1))&& ((Double)finlong.elementAt(j-1)>=(bacnew.elementAtMat(k,i)-confidenceI)))  && (bacchk.elementAtMat(k,i)==0) )  //is the non-zero value contained within the list?
								{
									finalbac.replaceEl(j,count,bacnew.elementAtMat(k,i+1));
								}
						}
												
					}
					loc=0;
				}
			};
			
		finalbac.comparisonBinaryAnalysis();
		this.comparison=finalbac;
	}
	
	public MatrixConstruct getComparisonResults()
	{
		return this.comparison;
	}


}
