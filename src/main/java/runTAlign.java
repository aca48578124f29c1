public class runTAlign {
	
static matrixConstruct res;	
	
	public static void main (String [] arg){
		throw new Error("Unresolved compilation problems: \n\tThe method toDupsNumericalForm(int) is undefined for the type Sample\n\tThe method toInterNumericalForm(int) is undefined for the type Sample\n\tThe method toInterNumericalForm(int) is undefined for the type Sample\n\tThe constructor DrawImage(matrixConstruct) is undefined\n\tThe method writeStraightGraph(File) is undefined for the type DrawImage\n");
	}
}
